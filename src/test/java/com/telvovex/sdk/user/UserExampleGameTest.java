package com.telvovex.sdk.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.telvovex.sdk.ui.UiTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.services.UserOnlineReportService;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import example.ExampleGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.NoxApi;
import standin.StandInServer;

/** The example game's login, through the union plugin down to the Nox login screen: fast play. */
@RunWith(RobolectricTestRunner.class)
public class UserExampleGameTest {

    @After
    public void tearDown() {
        UserOnlineReportService.stopReporting();
        UiTestKit.reset();
        ElritraTestKit.reset();
    }

    @Test
    public void fastPlayFromTheExampleGame() throws Exception {
        UiTestKit.reset();
        StandInServer.start(0);
        NoxApi.registerApp("10001", "a1b2c3d4e5f60718");
        ElritraTestKit.deviceBindsTimingService();
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), UserOnlineReportService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), UserOnlineReportService.class),
                Robolectric.buildService(UserOnlineReportService.class).create().get().onBind(bind));
        ExampleGame game = Robolectric.buildActivity(ExampleGame.class).setup().get();
        ElritraTestKit.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        NoxActivity screen = UserTestKit.nextNoxScreen();
        UserTestKit.click(UserTestKit.dialog(screen, LoginDialog.class), "btn_fast_play");
        UserTestKit.click(UserTestKit.dialog(screen, BindTelGuideDialog.class), "btn_game");
        UserTestKit.until(() -> game.callbacks.stream().anyMatch(c -> c.startsWith("onTruthResult")));
        assertTrue(game.callbacks.toString(), game.callbacks.contains("onCallResult 4 LOGIN SUCCESS"));
        String login = game.callbacks.stream().filter(c -> c.startsWith("onLoginCallResult ")).findFirst().get();
        String uid = new org.json.JSONObject(login.substring("onLoginCallResult ".length())).getString("userid");
        assertTrue(login, Integer.valueOf(14).equals(NoxApi.account(uid).userType));
    }
}
