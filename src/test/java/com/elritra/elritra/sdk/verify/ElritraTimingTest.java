package com.elritra.elritra.sdk.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.elritra.elritra.sdk.ElritraTestKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import example.ExampleGame;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class ElritraTimingTest extends ElritraTestKit {

    /** Logs in, binds an id card of someone that age, and logs in again (the timing starts anew). */
    private ExampleGame loggedInAged(int years) {
        ExampleGame game = loggedIn("player01");
        Dialog certification = ShadowDialog.getLatestDialog();
        certify(dialog(), "李四", idCard(years));
        Waits.until(() -> !certification.isShowing());
        int reports = api.reports.size();
        game.login.performClick();
        Waits.until(() -> api.reports.size() > reports);
        return game;
    }

    @Test
    public void aMinorIsToldTheTimeLeftAndStoppedWhenTheDaysHourIsUsedUp() {
        ExampleGame game = loggedInAged(12);
        Waits.until(() -> "确 定".equals(alert().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()));
        assertNotNull(find(alert().getWindow().getDecorView(), "您是未成年用户，今日剩余游戏时间 60 分钟", false));
        for (int tick = 1; tick <= 12; tick++) {
            int reports = api.reports.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimingService.INTERVAL));
            Waits.until(() -> api.reports.size() > reports);
        }
        Waits.until(() -> "我了解了".equals(alert().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()));
        assertTrue(exits(() -> alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        assertTrue(game.isFinishing());
    }

    @Test
    public void anAdultPlaysWithoutDialogs() {
        ExampleGame game = loggedInAged(30);
        AlertDialog privacy = alert();
        int reports = api.reports.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimingService.INTERVAL));
        Waits.until(() -> api.reports.size() > reports);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(privacy, alert());
        assertEquals("5", api.reports.get(api.reports.size() - 1).get("time"));
        assertTrue(!game.isFinishing());
    }
}
