package com.elritra.elritra.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.elritra.elritra.sdk.ElritraTestKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.ExampleGame;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class ElritraVersionUpdateTest extends ElritraTestKit {

    private ExampleGame game;

    private AlertDialog updateDialog(String version, boolean force) {
        api.publishVersion("1001", version, "http://dl.example/game.apk", force, "修复若干问题");
        game = startGame();
        AlertDialog privacy = alert();
        agree(game);
        Waits.until(() -> alert() != privacy);
        return alert();
    }

    @Test
    public void aNewerVersionAsksToUpdateOrCancel() {
        AlertDialog d = updateDialog("1.1", false);
        assertEquals("升级提示", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).isCancelable());
        assertEquals("取消", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent download = Waits.nextActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://dl.example/game.apk", download.getDataString());
    }

    @Test
    public void aForcedUpdateCanOnlyBeTakenOrQuit() {
        AlertDialog d = updateDialog("2.0", true);
        assertEquals("强制更新", shadowOf(d).getTitle().toString());
        assertFalse(shadowOf(d).isCancelable());
        assertEquals("退出", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertTrue(exits(() -> d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theCurrentVersionAsksNothing() {
        api.publishVersion("1001", "1.0", "http://dl.example/game.apk", true, "");
        ExampleGame game = startGame();
        AlertDialog privacy = alert();
        agree(game);
        Waits.until(() -> !api.activations.isEmpty());
        assertSame(privacy, alert());
    }
}
