package com.elritra.elritra.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import example.ExampleGame;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class ElritraSYSUserTest extends ElritraTestKit {

    private static String saved(ExampleGame game) {
        return CHSharedPreferencess.getSharedPreferences(game, "elritra_login_curve", "");
    }

    @Test
    public void withoutASavedLoginTheLoginDialogRegistersAndTheTokenIsVerified() {
        ExampleGame game = loggedIn("player01");
        assertTrue(game.callbacks.contains("onCallResult 4 登录成功"));
        assertTrue(game.callbacks.contains("onLoginCallResult " + saved(game)));
        assertTrue(game.callbacks.contains("onTruthResult userID=1 suid=u100001"));
    }

    @Test
    public void aSavedLoginGoesThroughTokenVerifyWithoutADialog() {
        api.app("1001").realName = 0;
        ExampleGame game = loggedIn("player02");
        String token = saved(game);
        Dialog last = ShadowDialog.getLatestDialog();
        game.callbacks.clear();
        game.login.performClick();
        Waits.until(() -> game.callbacks.stream().anyMatch(c -> c.startsWith("onTruthResult userID=1")));
        assertNotEquals(token, saved(game));
        assertTrue(game.callbacks.contains("onLoginCallResult " + saved(game)));
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStaleSavedLoginIsForgottenAndTheLoginDialogTakesAPassword() throws Exception {
        ExampleGame game = loggedIn("player03");
        CHSharedPreferencess.saveSharedPreferences(game, "elritra_login_curve", "stale");
        game.callbacks.clear();
        game.login.performClick();
        Waits.until(() -> find(dialog(), "注册账号", false) != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", saved(game));
        View login = dialog();
        fill(login, "请输入您的账号！", "player03");
        fill(login, "请输入您的密码！", "wrong123");
        click(login, "登录");
        Waits.until(() -> game.callbacks.contains("onCallResult 5 Login onFailure..."));
        fill(login, "请输入您的密码！", "secret12");
        click(login, "登录");
        Waits.until(() -> game.callbacks.contains("onTruthResult userID=1 suid=u100001"));
    }

    @Test
    public void theExitDialogCancelsOrQuits() {
        ExampleGame game = startGame();
        agree(game);
        game.exit.performClick();
        alert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Waits.until(() -> game.callbacks.contains("onCancelQuit"));
        game.exit.performClick();
        assertTrue(exits(() -> alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        assertTrue(game.callbacks.contains("onAffirmQuit"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void onlyALevelUpOfALoggedInPlayerReachesTheLevelLog() {
        ExampleGame game = startGame();
        agree(game);
        game.submit.performClick();
        register("player04");
        UserExtraBean enter = new UserExtraBean();
        enter.setDataType(3);
        enter.setRoleID("r1");
        ElritraSYSUser.getInstance().submitExtraData(enter);
        game.submit.performClick();
        Waits.until(() -> !api.levelLog.isEmpty());
        assertEquals(1, api.levelLog.size());
        assertEquals("4", api.levelLog.get(0).get("dataType"));
        assertEquals("3", api.levelLog.get(0).get("roleLevel"));
    }
}
