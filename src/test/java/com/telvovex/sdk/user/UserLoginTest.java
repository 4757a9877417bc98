package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.miralor.client.entity.KSAppActiveLaunchEntity;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.NoxApi;
import standin.NoxUiApi;
import standin.NoxUserApi;

/** The game's login: account + password, guest, cancel, auto-login with the saved account, the account list. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest extends NoxTestKit {

    @Test
    public void passwordLoginReachesTheGame() {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        assertEquals(0, logins.get(0).getStatus());
        assertEquals(account.uid, logins.get(0).getObject().getUid());
        assertNotNull(logins.get(0).getObject().getAccessToken());
    }

    @Test
    public void launchNoticesAfterLoginShowOneAfterTheOtherBeforeTheLoginResult() {
        NoxApi.addAccount("player01", "secret66", null);
        String[] pages = {"first", "second"};
        for (String page : pages) {
            KSAppActiveLaunchEntity launch = new KSAppActiveLaunchEntity();
            launch.setActUrl(NoxUiApi.publishNotice(page, "<html><body>" + page + "</body></html>"));
            NoxUserApi.addLaunch(launch, true);
        }
        NoxActivity screen = noxLogin();
        LoginDialog login = dialog(screen, LoginDialog.class);
        type(login, "edit_user_name", "player01");
        type(login, "edit_password", "secret66");
        click(login, "btn_login");
        click(dialog(screen, BindTelGuideDialog.class), "btn_game");
        for (String page : pages) {
            NoxActivity notice = nextNox().get();
            assertTrue(shadowOf((WebView) view(notice, "webview")).getLastLoadedUrl().endsWith(page + ".html"));
            assertTrue(logins.isEmpty());
            script(notice).onFinished();
        }
        until(() -> !logins.isEmpty());
        assertEquals(0, logins.get(0).getStatus());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        NoxApi.addAccount("player01", "secret66", null);
        NoxActivity screen = noxLogin();
        LoginDialog login = dialog(screen, LoginDialog.class);
        type(login, "edit_user_name", "player01");
        type(login, "edit_password", "wrong666");
        click(login, "btn_login");
        showsPrompt(screen, "账号或密码错误");
        assertTrue(logins.isEmpty());
    }

    @Test
    public void cancelIsAFailedLogin() {
        LoginDialog login = dialog(noxLogin(), LoginDialog.class);
        login.onCancel(login.getDialog());
        until(() -> !logins.isEmpty());
        assertEquals(1116, logins.get(0).getStatus());
    }

    @Test
    public void recreatedLoginDialogShowsAndItsFirstBackShowsTheHint() {
        NoxSDKPlatform.getInstance().noxLogin(logins::add);
        ActivityController<NoxActivity> screen = nextNox();
        dialog(screen.get(), LoginDialog.class);
        screen.recreate();
        LoginDialog login = dialog(screen.get(), LoginDialog.class);
        login.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(id(screen.get(), "tv_error"));
        assertEquals(screen.get().getString(ResourceHelper.getString(screen.get(), "nox_msg_back_launch")), hint.getText().toString());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void guestLoginShowsTheGeneratedAccount() {
        NoxActivity screen = noxLogin();
        click(dialog(screen, LoginDialog.class), "btn_fast_play");
        BindTelGuideDialog guide = dialog(screen, BindTelGuideDialog.class);
        String shown = text(guide, "tv_alert_msg");
        click(guide, "btn_game");
        until(() -> !logins.isEmpty());
        assertEquals(0, logins.get(0).getStatus());
        NoxApi.Account guest = NoxApi.account(logins.get(0).getObject().getUid());
        assertEquals(Integer.valueOf(14), guest.userType);
        assertTrue(shown, shown.contains(guest.userName));
    }

    @Test
    public void savedAccountLogsInAutomaticallyAtTheNextStart() throws Exception {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        startGame();
        NoxActivity screen = noxLogin();
        AutoLoginPrompt prompt = dialog(screen, AutoLoginPrompt.class);
        assertTrue(text(prompt, "tv_loading").contains("player01"));
        until(() -> !logins.isEmpty());
        assertEquals(0, logins.get(0).getStatus());
        assertEquals(account.uid, logins.get(0).getObject().getUid());
    }

    @Test
    public void switchAccountOpensTheLoginWithTheSavedAccount() throws Exception {
        NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        startGame();
        NoxActivity screen = noxLogin();
        click(dialog(screen, AutoLoginPrompt.class), "tv_switch");
        LoginDialog login = dialog(screen, LoginDialog.class);
        assertEquals("player01", text(login, "edit_user_name"));
        assertEquals("secret66", text(login, "edit_password"));
        assertTrue(logins.isEmpty());
    }

    @Test
    public void savedAccountListSelectsAndDeletes() throws Exception {
        NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        userModule().logout(null);
        until(() -> userModule().getCachedUser() == null);
        LoginDialog login = dialog(noxLogin(), LoginDialog.class);
        ListView list = (ListView) view(login, "lv_accounts");
        until(() -> list.getAdapter().getCount() == 1);
        type(login, "edit_user_name", "");
        click(login, "toggle_list");
        list.getAdapter().getView(0, null, list).findViewById(id(login.getActivity(), "ll_account_item")).performClick();
        assertEquals("player01", text(login, "edit_user_name"));
        list.getAdapter().getView(0, null, list).findViewById(id(login.getActivity(), "iv_delete")).performClick();
        until(() -> userModule().getLocalUser() == null);
        assertEquals(0, list.getAdapter().getCount());
    }
}
