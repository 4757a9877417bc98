package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxApi;
import standin.NoxUserApi;

/** Register from the login dialog: by phone + SMS code, and by user name. */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterTest extends NoxTestKit {

    private RegisterDialog openRegister(NoxActivity screen) {
        click(dialog(screen, LoginDialog.class), "btn_register");
        return dialog(screen, RegisterDialog.class);
    }

    @Test
    public void phoneRegisterWithTheSmsCodeLogsIn() {
        NoxActivity screen = noxLogin();
        RegisterDialog register = openRegister(screen);
        until(() -> register.getDialog().findViewById(id(screen, "et_tel")) != null);
        type(register, "et_tel", "13800000001");
        click(register, "btn_code");
        until(() -> NoxUserApi.lastSmsCode("13800000001") != null);
        type(register, "et_code", NoxUserApi.lastSmsCode("13800000001"));
        type(register, "et_pass", "secret66");
        click(register, "btn_finish");
        until(() -> !logins.isEmpty());
        assertEquals(0, logins.get(0).getStatus());
        NoxApi.Account account = NoxApi.account(logins.get(0).getObject().getUid());
        assertEquals("13800000001", account.telephone);
        assertTrue(account.passwordMatches("secret66"));
    }

    @Test
    public void registeredPhoneIsRefused() {
        NoxApi.addAccount("player01", "secret66", "13800000001");
        NoxActivity screen = noxLogin();
        RegisterDialog register = openRegister(screen);
        until(() -> register.getDialog().findViewById(id(screen, "et_tel")) != null);
        type(register, "et_tel", "13800000001");
        type(register, "et_code", "123456");
        type(register, "et_pass", "secret66");
        click(register, "btn_finish");
        showsPrompt(screen, "手机号已注册");
        assertTrue(logins.isEmpty());
    }

    @Test
    public void nameRegisterLogsInAndGuidesToBindThePhone() {
        NoxActivity screen = noxLogin();
        RegisterDialog register = openRegister(screen);
        click(register, "ll_tab_name");
        until(() -> register.getDialog().findViewById(id(screen, "et_name")) != null);
        type(register, "et_name", "player02");
        type(register, "et_pass", "secret66");
        click(register, "btn_finish");
        click(dialog(screen, BindTelGuideDialog.class), "btn_game");
        until(() -> !logins.isEmpty());
        assertEquals(0, logins.get(0).getStatus());
        assertEquals("player02", NoxApi.account(logins.get(0).getObject().getUid()).userName);
    }
}
