package example;

import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.noxpay.ui.view.ExitDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import standin.ElritraApi;
import standin.NoxApi;
import standin.NoxPayApi;

/**
 * Runs the example game under Robolectric as it ships (the Application and assets with the channel plugins on)
 * against the stand-in server: init (privacy dialog) -> union -> Nox init -> the Nox login screen -> the game's login
 * result and token verify -> pay through the Nox cashier -> role data -> logout and a fresh login -> exit through the
 * Nox exit dialog. Prints every callback the game got and checks that each one arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun extends NoxTestKit {

    private ExampleGame example;

    /** The example game starts itself: ElritraZzSDK.init, then the union inits the Nox SDK of jz_channel's app. */
    @Override
    protected void startGame() {
        example = Robolectric.buildActivity(ExampleGame.class).setup().get();
        game = example;
    }

    @Test
    public void run() {
        step("init: the privacy dialog, agreed; the union inits the Nox SDK, which opens its login screen");
        ElritraTestKit.agree(example);

        step("login: a player logs in on the Nox login screen");
        String uid = logIn("player01");

        step("pay: 6 yuan through the Nox cashier, in Nox coins");
        NoxPayApi.setBalance(uid, 100);
        example.pay.performClick();
        NoxActivity cashier = nextNox().get();
        until(() -> view(cashier, "btn_pay") != null && view(cashier, "btn_pay").isShown());
        view(cashier, "btn_pay").performClick();
        until(() -> view(cashier, "btn_finish") != null);
        view(cashier, "btn_finish").performClick();
        until(() -> example.callbacks.contains("onCallResult 10 PAY SUCCESS"));

        step("role data: create role, enter game, level up");
        for (int type : new int[]{2, 3}) {
            UserExtraBean role = new UserExtraBean();
            role.setDataType(type);
            role.setServerID(1);
            role.setServerName("s1");
            role.setRoleID("r1");
            role.setRoleName("hero");
            role.setRoleLevel("1");
            ElritraSYSUser.getInstance().submitExtraData(role);
        }
        example.submit.performClick();
        until(() -> logged(NoxApi.sdkLogs(), "\"action\":\"create_role\"")
                && logged(NoxApi.sdkLogs(), "\"action\":\"entry_game\"") && !ElritraApi.current().levelLog.isEmpty());

        step("logout, and a fresh login");
        ElritraSYSUser.getInstance().logout();
        logIn("player02");

        step("exit: the Nox exit dialog, quit");
        example.exit.performClick();
        click(dialog(nextNox().get(), ExitDialog.class), "btn_quit");
        until(example::isFinishing);

        System.out.println("---- callbacks the example game got:");
        for (String c : example.callbacks) {
            System.out.println("  " + c);
        }
        String all = String.join("\n", example.callbacks);
        for (String expected : new String[]{"application hooks [attachBaseContext, onCreate]",
                "onCallResult 1 INIT OK.gogo", "onCallResult 4 LOGIN SUCCESS", "\"userid\":\"" + uid + "\"",
                "onTruthResult ", "onCallResult 10 PAY SUCCESS", "onSwitchoverAccount",
                "\"userid\":\"" + NoxApi.accountByName("player02").uid + "\"", "onAffirmQuit"}) {
            assertTrue("missing " + expected, all.contains(expected));
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Logs a new account of the stand-in in on the Nox login screen and waits for the game's token verify. */
    private String logIn(String user) {
        long verified = example.callbacks.stream().filter(c -> c.startsWith("onTruthResult")).count();
        String uid = NoxApi.addAccount(user, "secret66", "13800000000").uid;
        DialogFragment screen = dialog(nextNox().get(), LoginDialog.class);
        type(screen, "edit_user_name", user);
        type(screen, "edit_password", "secret66");
        click(screen, "btn_login");
        until(() -> example.callbacks.stream().filter(c -> c.startsWith("onTruthResult")).count() > verified);
        return uid;
    }

    private static void step(String s) {
        System.out.println("== " + s);
    }
}
