package com.elritra.fuses.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.noxpay.ui.view.ExitDialog;
import com.telvovex.sdk.ui.UiTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.services.UserOnlineReportService;
import com.telvovex.sdk.user.token.UserSession;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import example.ExampleGame;
import standin.NoxApi;
import standin.NoxPayApi;
import standin.StandInServer;
import standin.Waits;

/** Each call of the example game through ElritraCenterUser/Pay and JzUnionSDK to its plugin, down to the Nox SDK. */
@RunWith(RobolectricTestRunner.class)
public class UnionJobsTest {

    private ActivityController<ExampleGame> controller;
    private ExampleGame game;

    @Before
    public void setUp() throws Exception {
        UiTestKit.reset();
        Field sessions = UserSession.class.getDeclaredField("instances");
        sessions.setAccessible(true);
        ((Map<?, ?>) sessions.get(null)).clear();
        StandInServer.start(0);
        NoxApi.registerApp("10001", "a1b2c3d4e5f60718");
        ElritraTestKit.deviceBindsTimingService();
        Intent report = new Intent(RuntimeEnvironment.getApplication(), UserOnlineReportService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(report,
                new ComponentName(RuntimeEnvironment.getApplication(), UserOnlineReportService.class),
                Robolectric.buildService(UserOnlineReportService.class, report).create().get().onBind(report));
        controller = Robolectric.buildActivity(ExampleGame.class).setup();
        game = controller.get();
        ElritraTestKit.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.until(() -> game.callbacks.contains("onCallResult 1 INIT OK.gogo"));
    }

    @After
    public void tearDown() {
        UiTestKit.reset();
        ElritraTestKit.reset();
    }

    @Test
    public void initStartsTheUnionLoginOnTheNoxScreen() {
        dialog(nox().get(), LoginDialog.class);
    }

    @Test
    public void loginHandsTheNoxUserAndTokenToTheGameAndVerifiesIt() throws Exception {
        String uid = login("player01");
        assertTrue(game.callbacks.contains("onCallResult 4 LOGIN SUCCESS"));
        JSONObject result = new JSONObject(callback("onLoginCallResult ").substring("onLoginCallResult ".length()));
        assertEquals(uid, result.getString("userid"));
        assertEquals(uid, NoxApi.accountByAccessToken(result.getString("token")).uid);
    }

    @Test
    public void logoutSwitchesTheAccountAndLogsInAgain() {
        login("player01");
        ShadowLog.clear();
        ElritraSYSUser.getInstance().logout();
        Waits.until(() -> game.callbacks.contains("onSwitchoverAccount"));
        String log = ShadowLog.getLogsForTag("JzUnionSDK").stream().map(l -> l.msg).collect(Collectors.joining(","));
        assertTrue(log, log.startsWith("logout,NoxSDKPlatform->注销回调->注销成功->通知游戏登出,login"));
        String uid = login("player02");
        assertTrue(callback("onLoginCallResult "), callback("onLoginCallResult ").contains(uid));
    }

    @Test
    public void logoutInTheUserCenterLogsInAgain() {
        login("player01");
        NoxViewLauncher.getInstance().showUserCenter(game);
        ActivityController<NoxActivity> center = nox();
        waitFor(() -> view(center.get(), "btn_logout") != null);
        view(center.get(), "btn_logout").performClick();
        Waits.until(() -> game.callbacks.contains("onSwitchoverAccount"));
        center.pause().stop().destroy();
        String uid = login("player02");
        assertTrue(callback("onLoginCallResult "), callback("onLoginCallResult ").contains(uid));
    }

    @Test
    public void payGoesThroughTheNoxCashier() {
        String uid = login("player01");
        NoxPayApi.setBalance(uid, 100);
        game.pay.performClick();
        ActivityController<NoxActivity> cashier = nox();
        NoxActivity activity = cashier.get();
        waitFor(() -> view(activity, "btn_pay") != null && view(activity, "btn_pay").getVisibility() == View.VISIBLE);
        view(activity, "btn_pay").performClick();
        waitFor(() -> view(activity, "btn_finish") != null);
        view(activity, "btn_finish").performClick();
        waitFor(activity::isFinishing);
        cashier.pause().stop().destroy();
        Waits.until(() -> game.callbacks.contains("onCallResult 10 PAY SUCCESS"));
        assertEquals(94, NoxPayApi.balanceOf(uid));
    }

    @Test
    public void roleDataReachesNoxByType() {
        nox();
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
        nox();
        game.exit.performClick();
        assertTrue(game.callbacks.contains("onAffirmQuit"));
        ActivityController<NoxActivity> exit = nox();
        DialogFragment dialog = dialog(exit.get(), ExitDialog.class);
        dialog.getDialog().findViewById(ResourceHelper.getId(exit.get(), "btn_quit")).performClick();
        exit.pause().stop().destroy();
        Waits.until(game::isFinishing);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void lifecycleIsForwardedToThePlugin() {
        nox();
        ShadowLog.clear();
        controller.pause().resume();
        ElritraZzSDK.getInstance().onActivityResult(1, Activity.RESULT_OK, null);
        String log = ShadowLog.getLogsForTag("JzUnionSDK").stream().map(l -> l.msg).collect(Collectors.joining(","));
        assertEquals("onPause,onResume,onActivityResult", log);
    }

    /** Logs a new Nox account in on the login screen that the union opened, and waits for the token verify. */
    private String login(String user) {
        long logins = game.callbacks.stream().filter(c -> c.startsWith("onTruthResult")).count();
        String uid = NoxApi.addAccount(user, "secret66", "13800000000").uid;
        ActivityController<NoxActivity> screen = nox();
        DialogFragment login = dialog(screen.get(), LoginDialog.class);
        ((TextView) view(login, "edit_user_name")).setText(user);
        ((TextView) view(login, "edit_password")).setText("secret66");
        view(login, "btn_login").performClick();
        waitFor(screen.get()::isFinishing);
        screen.pause().stop().destroy();
        Waits.until(() -> game.callbacks.stream().filter(c -> c.startsWith("onTruthResult")).count() > logins);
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
        return game.callbacks.stream().filter(c -> c.startsWith(prefix)).reduce((first, last) -> last).orElse(null);
    }

    /** The NoxActivity that the SDK started from the game last, created and shown. */
    private ActivityController<NoxActivity> nox() {
        Intent[] found = {null};
        Waits.until(() -> {
            Intent next = shadowOf(game).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(NoxActivity.class.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(NoxActivity.class, found[0]).setup();
    }

    private static <T extends DialogFragment> T dialog(Activity activity, Class<T> type) {
        waitFor(() -> {
            DialogFragment f = (DialogFragment) activity.getFragmentManager().findFragmentByTag(type.getName());
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return type.cast(activity.getFragmentManager().findFragmentByTag(type.getName()));
    }

    private static View view(DialogFragment dialog, String id) {
        return dialog.getDialog().findViewById(ResourceHelper.getId(dialog.getActivity(), id));
    }

    private static View view(Activity activity, String id) {
        return activity.findViewById(ResourceHelper.getId(activity, id));
    }

    /** Waits while time passes on the main looper (the Nox prompts dismiss themselves after a delay). */
    private static void waitFor(BooleanSupplier condition) {
        Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
