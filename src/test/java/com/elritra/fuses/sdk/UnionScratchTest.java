package com.elritra.fuses.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.telvovex.sdk.ui.UiTestKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import example.ExampleGame;
import standin.NoxApi;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UnionScratchTest {
    @After
    public void tearDown() {
        UiTestKit.reset();
        ElritraTestKit.reset();
    }

    static void idle() throws Exception { for (int i = 0; i < 100; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20); } }

    @Test
    public void scratch() throws Exception {
        ShadowLog.stream = System.out;
        java.lang.reflect.Field f = com.telvovex.sdk.user.token.UserSession.class.getDeclaredField("instances"); f.setAccessible(true); ((java.util.Map<?, ?>) f.get(null)).clear();
        StandInServer.start(0);
        NoxApi.registerApp("10001", "a1b2c3d4e5f60718");
        ActivityController<ExampleGame> c = Robolectric.buildActivity(ExampleGame.class).setup();
        ExampleGame game = c.get();
        ElritraTestKit.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        System.out.println("CALLBACKS " + game.callbacks);
        NoxApi.Account acc = NoxApi.addAccount("player01", "secret66", "13800000000");
        ActivityController<com.telvovex.sdk.ui.common.activity.NoxActivity> ctl = Robolectric.buildActivity(com.telvovex.sdk.ui.common.activity.NoxActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        com.telvovex.sdk.ui.common.activity.NoxActivity screen = ctl.get();
        idle();
        android.app.DialogFragment login = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag(com.telvovex.sdk.user.ui.view.LoginDialog.class.getName());
        ((android.widget.TextView) login.getDialog().findViewById(screen.getResources().getIdentifier("edit_user_name", "id", screen.getPackageName()))).setText("player01");
        ((android.widget.TextView) login.getDialog().findViewById(screen.getResources().getIdentifier("edit_password", "id", screen.getPackageName()))).setText("secret66");
        login.getDialog().findViewById(screen.getResources().getIdentifier("btn_login", "id", screen.getPackageName())).performClick();
        idle(); idle();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("FINISHING " + screen.isFinishing());
        ctl.pause().stop().destroy();
        idle(); idle(); idle();
        System.out.println("CALLBACKS " + game.callbacks);
        System.out.println("NEXT " + shadowOf(game).getNextStartedActivity());
        for (android.app.Fragment fr : screen.getFragmentManager().getFragments()) System.out.println("FRAG " + fr);
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("JzUnionSDK")) System.out.println("JZLOG " + i.msg);
    }
}
