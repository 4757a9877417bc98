package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;

import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxApi;

/** Account + password login from the game's login, through the login dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest extends UserTestKit {

    @Test
    public void passwordLoginReachesTheGame() {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        NoxActivity screen = noxLogin();
        LoginDialog login = dialog(screen, LoginDialog.class);
        type(login, "edit_user_name", "player01");
        type(login, "edit_password", "secret66");
        click(login, "btn_login");
        BindTelGuideDialog guide = dialog(screen, BindTelGuideDialog.class);
        click(guide, "btn_game");
        until(() -> !logins.isEmpty());
        assertEquals(0, logins.get(0).getStatus());
        assertEquals(account.uid, logins.get(0).getObject().getUid());
    }
}
