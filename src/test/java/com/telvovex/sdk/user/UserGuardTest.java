package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.AntiIndulgenceDialog;
import com.telvovex.sdk.user.ui.view.CompleteInfoGuideDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.NoxApi;
import standin.NoxUserApi;

/** Complete info (100501), the heart beat and the anti-indulgence block it can bring. */
@RunWith(RobolectricTestRunner.class)
public class UserGuardTest extends UserTestKit {

    @Test
    public void incompleteAccountIsSentToCompleteItsInfo() {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        NoxUserApi.setCheckState(account.uid, 10160, "请完善资料");
        NoxActivity screen = noxLogin();
        LoginDialog login = dialog(screen, LoginDialog.class);
        type(login, "edit_user_name", "player01");
        type(login, "edit_password", "secret66");
        click(login, "btn_login");
        CompleteInfoGuideDialog guide = dialog(screen, CompleteInfoGuideDialog.class);
        assertEquals("进入游戏前请先完善账号资料", text(guide, "tv_title"));
        click(guide, "btn_confirm");
        Intent[] web = new Intent[1];
        until(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("https://passport.sdk.example/usercenter/rest/index/sdk/basic/", web[0].getStringExtra("WEB_URL"));
    }

    @Test
    public void heartBeatReportsWhileLoggedIn() {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        until(() -> NoxUserApi.heartBeats(account.uid) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        until(() -> NoxUserApi.heartBeats(account.uid) == 2);
        userModule().logout(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        until(() -> true);
        assertEquals(2, NoxUserApi.heartBeats(account.uid));
    }

    @Test
    public void antiIndulgenceFromTheHeartBeatLogsOut() {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        List<NoxEvent<?>> logouts = new ArrayList<>();
        System.out.println("TIMING 2 " + System.currentTimeMillis());
        NoxSDKPlatform.getInstance().registerLogoutListener(logouts::add);
        System.out.println("TIMING 3 " + System.currentTimeMillis());
        loginThroughDialog("player01", "secret66");
        System.out.println("TIMING 4 " + System.currentTimeMillis());
        until(() -> NoxUserApi.heartBeats(account.uid) == 1);
        System.out.println("TIMING 5 " + System.currentTimeMillis());
        NoxUserApi.setCheckState(account.uid, 10157, "今日游戏时长已用完");
        System.out.println("TIMING 6 " + System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        System.out.println("TIMING 7 " + System.currentTimeMillis());
        NoxActivity screen = nextNoxScreen();
        System.out.println("TIMING 8 " + System.currentTimeMillis());
        AntiIndulgenceDialog block = dialog(screen, AntiIndulgenceDialog.class);
        System.out.println("TIMING 9 " + System.currentTimeMillis());
        assertEquals("今日游戏时长已用完", text(block, "tv_ai_tips"));
        System.out.println("TIMING 10 " + System.currentTimeMillis());
        click(block, "btn_ai_quit");
        System.out.println("TIMING 11 " + System.currentTimeMillis());
        until(() -> !logouts.isEmpty());
        System.out.println("TIMING 12 " + System.currentTimeMillis());
        assertEquals(0, logouts.get(0).getStatus());
        System.out.println("TIMING 13 " + System.currentTimeMillis());
        assertNull(userModule().getUser().getAccessToken());
        System.out.println("TIMING 14 " + System.currentTimeMillis());
        assertTrue(screen.isFinishing() || screen.isDestroyed());
        System.out.println("TIMING 15 " + System.currentTimeMillis());
    }
}
