package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxApi;
import standin.NoxUserApi;

/** Bind phone (guide after login, game API) and modify password (user center). */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest extends NoxTestKit {

    private void bind(BindTelDialog bind, String telephone) {
        type(bind, "et_tel", telephone);
        click(bind, "btn_code");
        until(() -> NoxUserApi.lastSmsCode(telephone) != null);
        type(bind, "et_code", NoxUserApi.lastSmsCode(telephone));
        click(bind, "btn_finish");
    }

    @Test
    public void bindPhoneFromTheGuideAfterLogin() {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        NoxActivity screen = noxLogin();
        LoginDialog login = dialog(screen, LoginDialog.class);
        type(login, "edit_user_name", "player01");
        type(login, "edit_password", "secret66");
        click(login, "btn_login");
        click(dialog(screen, BindTelGuideDialog.class), "btn_bind");
        bind(dialog(screen, BindTelDialog.class), "13800000002");
        until(() -> !logins.isEmpty());
        assertEquals(0, logins.get(0).getStatus());
        assertEquals("13800000002", account.telephone);
        until(() -> "13800000002".equals(userModule().getLocalUser().getTelephone()));
    }

    @Test
    public void bindPhoneFromTheGame() {
        NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        List<Result<KSUserEntity>> results = new ArrayList<>();
        userModule().bindTelephone("请绑定手机", results::add);
        NoxActivity screen = nextNox().get();
        BindTelDialog bind = dialog(screen, BindTelDialog.class);
        assertEquals("请绑定手机", text(bind, "tv_bind_alert"));
        bind(bind, "13800000003");
        until(() -> !results.isEmpty());
        assertEquals(0, results.get(0).getCode());
        assertEquals("13800000003", results.get(0).getObject().getTelephone());
    }

    @Test
    public void modifyPasswordFromTheUserCenter() {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        NoxActivity center = openUserCenter();
        view(center, "rl_pass").performClick();
        ModifyPassDialog modify = dialog(center, ModifyPassDialog.class);
        type(modify, "et_old_pass", "secret66");
        type(modify, "et_new_pass", "newpass88");
        click(modify, "btn_finish");
        showsPrompt(center, "密码修改成功");
        assertTrue(account.passwordMatches("newpass88"));
        until(() -> "newpass88".equals(userModule().getLocalUser().getPassword()));
    }
}
