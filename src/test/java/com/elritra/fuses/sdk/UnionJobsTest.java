package com.elritra.fuses.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.noxpay.ui.view.ExitDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.stream.Collectors;

import example.ExampleGame;
import standin.NoxApi;
import standin.NoxPayApi;

/** Each call of the example game through ElritraCenterUser/Pay and JzUnionSDK to its plugin, down to the Nox SDK. */
@RunWith(RobolectricTestRunner.class)
public class UnionJobsTest extends NoxTestKit {

    private ActivityController<ExampleGame> controller;
    private ExampleGame example;

    /** The example game starts; the player agrees to the privacy dialog and the union inits the Nox SDK. */
    @Override
    protected void startGame() {
        controller = Robolectric.buildActivity(ExampleGame.class).setup();
        example = controller.get();
        game = example;
        ElritraTestKit.agree(example);
        assertTrue(example.callbacks.contains("onCallResult 1 INIT OK.gogo"));
    }

    @Test
    public void initStartsTheUnionLoginOnTheNoxScreen() {
        dialog(nextNox().get(), LoginDialog.class);
    }

    @Test
    public void loginHandsTheNoxUserAndTokenToTheGameAndVerifiesIt() throws Exception {
        String uid = logIn("player01");
        assertTrue(example.callbacks.contains("onCallResult 4 LOGIN SUCCESS"));
        JSONObject result = new JSONObject(callback("onLoginCallResult ").substring("onLoginCallResult ".length()));
        assertEquals(uid, result.getString("userid"));
        assertEquals(uid, NoxApi.accountByAccessToken(result.getString("token")).uid);
    }

    @Test
    public void logoutSwitchesTheAccountAndLogsInAgain() {
        logIn("player01");
        ShadowLog.clear();
        ElritraSYSUser.getInstance().logout();
        until(() -> example.callbacks.contains("onSwitchoverAccount"));
        String log = ShadowLog.getLogsForTag("JzUnionSDK").stream().map(l -> l.msg).collect(Collectors.joining(","));
        assertTrue(log, log.startsWith("logout,NoxSDKPlatform->注销回调->注销成功->通知游戏登出,login"));
        String uid = logIn("player02");
        assertTrue(callback("onLoginCallResult "), callback("onLoginCallResult ").contains(uid));
    }

    @Test
    public void logoutInTheUserCenterLogsInAgain() {
        logIn("player01");
        NoxActivity center = openUserCenter();
        view(center, "btn_logout").performClick();
        until(() -> example.callbacks.contains("onSwitchoverAccount") && center.isDestroyed());
        String uid = logIn("player02");
        assertTrue(callback("onLoginCallResult "), callback("onLoginCallResult ").contains(uid));
    }

    @Test
    public void payGoesThroughTheNoxCashier() {
        String uid = logIn("player01");
        NoxPayApi.setBalance(uid, 100);
        example.pay.performClick();
        NoxActivity cashier = nextNox().get();
        until(() -> view(cashier, "btn_pay") != null && view(cashier, "btn_pay").getVisibility() == View.VISIBLE);
        view(cashier, "btn_pay").performClick();
        until(() -> view(cashier, "btn_finish") != null);
        view(cashier, "btn_finish").performClick();
        until(() -> cashier.isDestroyed() && example.callbacks.contains("onCallResult 10 PAY SUCCESS"));
        assertEquals(94, NoxPayApi.balanceOf(uid));
    }

    @Test
    public void roleDataReachesNoxByType() {
        nextNox();
        submit(2);
        submit(3);
        submit(4);
        String log = ShadowLog.getLogsForTag("JzUnionSDK").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(log, log.contains("noxCreateRole->finish->创建角色成功"));
        assertTrue(log, log.contains("noxEntryGame->finish->进入游戏成功"));
        assertTrue(log, log.endsWith("非SDK上报场景，忽略上报"));
    }

    @Test
    public void exitAsksNoxAndEndsTheGame() {
        nextNox();
        example.exit.performClick();
        assertFalse(example.callbacks.contains("onAffirmQuit"));
        click(dialog(nextNox().get(), ExitDialog.class), "btn_quit");
        until(example::isFinishing);
        assertTrue(example.callbacks.contains("onAffirmQuit"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void lifecycleIsForwardedToThePlugin() {
        nextNox();
        ShadowLog.clear();
        controller.pause().resume();
        ElritraZzSDK.getInstance().onActivityResult(1, Activity.RESULT_OK, null);
        String log = ShadowLog.getLogsForTag("JzUnionSDK").stream().map(l -> l.msg).collect(Collectors.joining(","));
        assertEquals("onPause,onResume,onActivityResult", log);
    }

    /** Logs a new Nox account in on the login screen that the union opened, and waits for the token verify. */
    private String logIn(String user) {
        long verified = example.callbacks.stream().filter(c -> c.startsWith("onTruthResult")).count();
        String uid = NoxApi.addAccount(user, "secret66", "13800000000").uid;
        NoxActivity screen = nextNox().get();
        DialogFragment login = dialog(screen, LoginDialog.class);
        type(login, "edit_user_name", user);
        type(login, "edit_password", "secret66");
        click(login, "btn_login");
        until(() -> screen.isDestroyed()
                && example.callbacks.stream().filter(c -> c.startsWith("onTruthResult")).count() > verified);
        return uid;
    }

    private void submit(int dataType) {
        UserExtraBean role = new UserExtraBean();
        role.setDataType(dataType);
        role.setRoleID("r1");
        role.setRoleName("hero");
        role.setRoleLevel("1");
        role.setServerID(1);
        role.setServerName("s1");
        ElritraSYSUser.getInstance().submitExtraData(role);
    }

    private String callback(String prefix) {
        return example.callbacks.stream().filter(c -> c.startsWith(prefix)).reduce((first, last) -> last).orElse(null);
    }
}
