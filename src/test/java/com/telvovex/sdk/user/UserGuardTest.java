package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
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

import standin.NoxApi;
import standin.NoxUserApi;

/** Complete info (100501), the heart beat and the anti-indulgence block it can bring. */
@RunWith(RobolectricTestRunner.class)
public class UserGuardTest extends NoxTestKit {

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
        NoxActivity page = nextNox().get();
        assertEquals("https://passport.sdk.example/usercenter/rest/index/sdk/basic/",
                page.getIntent().getStringExtra("WEB_URL"));
        assertEquals(account.uid, ((KSUserEntity) page.getIntent().getSerializableExtra("WEB_USER")).getUid());
        script(page).onFinished();
        click(dialog(screen, CompleteInfoGuideDialog.class), "btn_confirm");
        page = nextNox().get();
        NoxUserApi.setCheckState(account.uid, null, null);
        script(page).onFinished();
        until(() -> !logins.isEmpty());
        assertEquals(0, logins.get(0).getStatus());
        assertEquals(account.uid, logins.get(0).getObject().getUid());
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
        NoxSDKPlatform.getInstance().registerLogoutListener(logouts::add);
        loginThroughDialog("player01", "secret66");
        until(() -> NoxUserApi.heartBeats(account.uid) == 1);
        NoxUserApi.setCheckState(account.uid, 10157, "今日游戏时长已用完");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        NoxActivity screen = nextNox().get();
        AntiIndulgenceDialog block = dialog(screen, AntiIndulgenceDialog.class);
        assertEquals("今日游戏时长已用完", text(block, "tv_ai_tips"));
        click(block, "btn_ai_quit");
        until(() -> !logouts.isEmpty());
        assertEquals(0, logouts.get(0).getStatus());
        assertNull(userModule().getUser().getAccessToken());
        assertTrue(screen.isFinishing() || screen.isDestroyed());
    }

    @Test
    public void checkUserCodeBlocksTheLogin() {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        NoxUserApi.setCheckState(account.uid, 10158, "请先完成实名认证");
        NoxViewLauncher.getInstance().showLogin(game, null);
        LoginDialog login = dialog(nextNox().get(), LoginDialog.class);
        type(login, "edit_user_name", "player01");
        type(login, "edit_password", "secret66");
        click(login, "btn_login");
        AntiIndulgenceDialog block = dialog(nextNox().get(), AntiIndulgenceDialog.class);
        assertEquals("请先完成实名认证", text(block, "tv_ai_tips"));
    }

    @Test
    public void failedUserCheckShowsItsError() {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        until(() -> NoxUserApi.heartBeats(account.uid) == 1);
        NoxUserApi.setCheckState(account.uid, 4, null);
        NoxViewLauncher.getInstance().showLogin(game, null);
        NoxActivity screen = nextNox().get();
        LoginDialog login = dialog(screen, LoginDialog.class);
        type(login, "edit_user_name", "player01");
        type(login, "edit_password", "secret66");
        click(login, "btn_login");
        showsPrompt(screen, "服务器繁忙，请稍后再试！");
    }
}
