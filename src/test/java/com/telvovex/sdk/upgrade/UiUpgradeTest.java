package com.telvovex.sdk.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miralor.client.entity.KSAppForceUpgradeEntity;
import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.ui.UiTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.upgrade.ui.view.UpgradeFailDialog;
import com.telvovex.sdk.upgrade.ui.view.UpgradeIndexDialog;
import com.telvovex.sdk.upgrade.ui.view.UpgradingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import standin.NoxUiApi;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class UiUpgradeTest {

    private static final byte[] APK = "the game, version 2".getBytes();

    private Activity game;
    private List<Integer> initCodes;
    private ActivityController<NoxActivity> screen;

    @After
    public void tearDown() {
        UiTestKit.reset();
    }

    /** A release of the given type waits on the server; the game inits and gets the upgrade screen. */
    private NoxActivity upgradeScreen(Integer type) throws Exception {
        UiTestKit.start();
        NoxUiApi.releaseApp(UiTestKit.APP_ID, 2, type, APK);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        initCodes = UiTestKit.init(game);
        screen = UiTestKit.nextNoxActivity(game);
        return screen.get();
    }

    private static Dialog dialog(NoxActivity nox, Class<?> type) {
        return ((DialogFragment) nox.getFragmentManager().findFragmentByTag(type.getName())).getDialog();
    }

    private static int id(String name) {
        return ResourceHelper.getId(RuntimeEnvironment.getApplication(), name);
    }

    @Test
    public void forcedUpgradeDownloadsTheApkAndStartsTheInstaller() throws Exception {
        NoxActivity nox = upgradeScreen(KSAppForceUpgradeEntity.TYPE_FORCE_UPGRADE);
        Dialog index = dialog(nox, UpgradeIndexDialog.class);
        index.findViewById(id("btn_upgrade_now")).performClick();
        Waits.until(() -> nox.getFragmentManager().findFragmentByTag(UpgradingDialog.class.getName()) != null);

        File apk = UiTestKit.completeDownloads().values().iterator().next();
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        Intent[] installer = new Intent[1];
        Waits.until(() -> (installer[0] = shadowOf(game).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals(apk.getPath(), installer[0].getData().getPath());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ProgressBar progress = dialog(nox, UpgradingDialog.class).findViewById(id("progress_bar"));
        assertEquals(100, progress.getProgress());
        assertEquals(0, initCodes.size());
    }

    @Test
    public void forcedUpgradeThatCannotDownloadEndsTheGame() throws Exception {
        NoxActivity nox = upgradeScreen(KSAppForceUpgradeEntity.TYPE_FORCE_UPGRADE);
        dialog(nox, UpgradeIndexDialog.class).findViewById(id("btn_upgrade_now")).performClick();
        Waits.until(() -> nox.getFragmentManager().findFragmentByTag(UpgradingDialog.class.getName()) != null);
        UiTestKit.failDownloads();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog fail = dialog(nox, UpgradeFailDialog.class);
        assertEquals("下载失败", ((TextView) fail.findViewById(id("tv_title"))).getText().toString());
        fail.findViewById(id("btn_quit")).performClick();
        screen.pause().stop();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void optionalUpgradeCanWaitAndTheGameStarts() throws Exception {
        NoxActivity nox = upgradeScreen(KSAppForceUpgradeEntity.TYPE_RECOMMAND_UPGRADE);
        dialog(nox, UpgradeIndexDialog.class).findViewById(id("btn_upgrade_next")).performClick();
        assertTrue(nox.isFinishing());
        screen.pause().stop();
        Waits.until(() -> !initCodes.isEmpty());
        assertEquals(1005, (int) initCodes.get(0));
    }

    @Test
    public void forcedUpgradeCannotBeLeft() throws Exception {
        NoxActivity nox = upgradeScreen(KSAppForceUpgradeEntity.TYPE_FORCE_UPGRADE);
        Dialog index = dialog(nox, UpgradeIndexDialog.class);
        assertNull(index.findViewById(id("btn_upgrade_next")));
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(nox.isFinishing());
    }
}
