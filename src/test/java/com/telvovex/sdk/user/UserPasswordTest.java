package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxApi;
import standin.NoxUserApi;

/** Find password from the login dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserPasswordTest extends NoxTestKit {

    private FindPassInputTelDialog openFindPassword(NoxActivity screen) {
        click(dialog(screen, LoginDialog.class), "btn_find_password");
        return dialog(screen, FindPassInputTelDialog.class);
    }

    @Test
    public void findPasswordSetsANewPassword() {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", "13800000001");
        NoxActivity screen = noxLogin();
        FindPassInputTelDialog input = openFindPassword(screen);
        type(input, "et_tel", "13800000001");
        click(input, "btn_next");
        FindPassVerifyDialog verify = dialog(screen, FindPassVerifyDialog.class);
        until(() -> NoxUserApi.lastSmsCode("13800000001") != null);
        type(verify, "et_code", NoxUserApi.lastSmsCode("13800000001"));
        type(verify, "et_pass", "newpass88");
        click(verify, "btn_finish");
        showsPrompt(screen, "密码重置成功");
        until(() -> account.passwordMatches("newpass88"));
        LoginDialog login = dialog(screen, LoginDialog.class);
        type(login, "edit_user_name", "13800000001");
        type(login, "edit_password", "newpass88");
        click(login, "btn_login");
        until(() -> !logins.isEmpty());
        assertEquals(0, logins.get(0).getStatus());
    }

    @Test
    public void unregisteredPhoneIsRefused() {
        NoxActivity screen = noxLogin();
        FindPassInputTelDialog input = openFindPassword(screen);
        type(input, "et_tel", "13800000009");
        click(input, "btn_next");
        showsPrompt(screen, "手机号未注册");
        assertTrue(NoxUserApi.lastSmsCode("13800000009") == null);
    }
}
