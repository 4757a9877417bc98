package com.elritra.fuses.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.du.ch.elritra.R;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import example.ExampleGame;
import standin.FreshSdk;
import standin.Waits;

/** The rules the union jobs rest on: pay before login, no network, exit without the Nox SDK. */
@RunWith(RobolectricTestRunner.class)
public class UnionRulesTest extends FreshSdk {

    private ExampleGame game;

    /** The game's app is not known to the Nox stand-in: the union plugin's Nox init fails. */
    @Before
    public void setUp() {
        game = Robolectric.buildActivity(ExampleGame.class).setup().get();
        ElritraTestKit.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.until(() -> game.callbacks.contains("onCallResult 5 LOGIN FAILED"));
    }

    @Test
    public void payBeforeLoginIsRefused() {
        game.pay.performClick();
        Waits.until(() -> game.callbacks.contains("onCallResult 2 The sdk is not inited."));
    }

    @Test
    public void withoutNetworkLoginAndSwitchDoNotReachTheUnion() {
        int before = game.callbacks.size();
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        game.login.performClick();
        ElritraSYSUser.getInstance().switchLogin();
        Waits.until(() -> game.callbacks.size() >= before + 2);
        assertEquals("onCallResult 0 The network now is unavailable", game.callbacks.get(before));
        assertEquals("onCallResult 0 WARNING:The network now is unavailable", game.callbacks.get(before + 1));
        assertFalse(game.callbacks.contains("onSwitchoverAccount"));
    }

    @Test
    public void exitWithoutNoxAsksWithTheUnionDialog() {
        game.exit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jz_common_dialog_btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(game.callbacks.contains("onAffirmQuit"));
        game.exit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jz_common_dialog_btn_ok).performClick();
        assertTrue(game.callbacks.contains("onAffirmQuit"));
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
