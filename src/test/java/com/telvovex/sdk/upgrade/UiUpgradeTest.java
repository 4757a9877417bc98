package com.telvovex.sdk.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.miralor.client.entity.KSAppForceUpgradeEntity;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.upgrade.ui.view.UpgradeFailDialog;
import com.telvovex.sdk.upgrade.ui.view.UpgradeIndexDialog;
import com.telvovex.sdk.upgrade.ui.view.UpgradingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.NoxUiApi;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class UiUpgradeTest extends NoxTestKit {

    private static final byte[] APK = "the game, version 2".getBytes();

    /** A release of the given type waits on the server; the game starts again and gets the upgrade screen. */
    private NoxActivity upgradeScreen(Integer type) {
        NoxUiApi.releaseApp(APP_ID, 2, type, APK);
        launch(APP_ID);
        return nextNox().get();
    }

    @Test
    public void forcedUpgradeCannotBeLeftDownloadsTheApkAndStartsTheInstaller() throws Exception {
        NoxActivity nox = upgradeScreen(KSAppForceUpgradeEntity.TYPE_FORCE_UPGRADE);
        Dialog index = dialog(nox, UpgradeIndexDialog.class).getDialog();
        assertNull(index.findViewById(id(nox, "btn_upgrade_next")));
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(nox.isFinishing());

        index.findViewById(id(nox, "btn_upgrade_now")).performClick();
        dialog(nox, UpgradingDialog.class);
        File apk = completeDownloads().values().iterator().next();
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        Intent installer = Waits.nextActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("content", installer.getData().getScheme());
        assertArrayEquals(APK, nox.getContentResolver().openInputStream(installer.getData()).readAllBytes());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ProgressBar progress = dialog(nox, UpgradingDialog.class).getDialog().findViewById(id(nox, "progress_bar"));
        assertEquals(100, progress.getProgress());
        assertTrue(inits.isEmpty());
    }

    @Test
    public void forcedUpgradeThatCannotDownloadEndsTheGame() {
        NoxActivity nox = upgradeScreen(KSAppForceUpgradeEntity.TYPE_FORCE_UPGRADE);
        click(dialog(nox, UpgradeIndexDialog.class), "btn_upgrade_now");
        dialog(nox, UpgradingDialog.class);
        failDownloads();
        UpgradeFailDialog fail = dialog(nox, UpgradeFailDialog.class);
        assertEquals("下载失败", text(fail, "tv_title"));
        click(fail, "btn_quit");
        until(() -> ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void optionalUpgradeCanWaitAndTheGameStarts() {
        NoxActivity nox = upgradeScreen(KSAppForceUpgradeEntity.TYPE_RECOMMAND_UPGRADE);
        click(dialog(nox, UpgradeIndexDialog.class), "btn_upgrade_next");
        assertTrue(nox.isFinishing());
        until(() -> !inits.isEmpty());
        assertEquals(1005, inits.get(0).getStatus());
    }
}
