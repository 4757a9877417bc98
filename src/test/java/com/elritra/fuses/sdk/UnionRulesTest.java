package com.elritra.fuses.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.ExampleGame;
import standin.StandInServer;
import standin.Waits;

/** The rules the union jobs rest on, as ElritraCenterSDK applies them. */
@RunWith(RobolectricTestRunner.class)
public class UnionRulesTest {

    private ExampleGame game;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        game = Robolectric.buildActivity(ExampleGame.class).setup().get();
        ElritraTestKit.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.until(() -> game.callbacks.contains("onCallResult 1 INIT OK.gogo"));
    }

    @After
    public void tearDown() {
        StandInServer.stopCurrent();
        ElritraTestKit.reset();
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
}
