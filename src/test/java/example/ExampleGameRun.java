package example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.elritra.elritra.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Waits;

/**
 * Runs the example game under Robolectric against the stand-in server: init (privacy dialog), login (register),
 * real-name certification, role data, pay through the web pay page (not paid, then paid), exit; prints every
 * callback the game got and checks that each one arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun extends ElritraTestKit {

    // ElritraTestKit starts the stand-in; until the Nox front lets the channel plugin (ElritraCenterUser) log in,
    // the game runs without channel plugins, on the SDK's own paths
    @Test
    public void run() {
        ExampleGame game = startGame();

        step("init: the privacy dialog, agreed");
        agree(game);
        Waits.until(() -> !api.activations.isEmpty());

        step("login: register a new account");
        register("player01");

        step("real-name certification");
        fill(dialog(), "请输入您的姓名！", "张三");
        fill(dialog(), "请输入您的身份证号！", "11010519491231002X");
        click(dialog(), "确定");
        Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());

        step("role data: level up");
        game.submit.performClick();
        Waits.until(() -> !api.levelLog.isEmpty());

        step("pay: the web pay page, closed without paying");
        game.pay.performClick();
        Intent page = waitForActivity(game);
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        web.pause().stop().destroy();
        Waits.until(() -> game.callbacks.stream().anyMatch(c -> c.startsWith("not paid")));

        step("pay again, and the player pays");
        game.pay.performClick();
        page = waitForActivity(game);
        web = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        api.markPaid(api.orderNumbers().get(api.orderNumbers().size() - 1));
        web.pause().stop().destroy();
        Waits.until(() -> game.callbacks.stream().anyMatch(c -> c.startsWith("paid")));

        step("exit: cancel, then confirm");
        game.exit.performClick();
        alert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        game.exit.performClick();
        boolean exited = exits(() -> alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        Waits.until(() -> game.callbacks.contains("onAffirmQuit"));

        System.out.println("---- callbacks the example game got:");
        for (String c : game.callbacks) {
            System.out.println("  " + c);
        }
        String all = String.join("\n", game.callbacks);
        for (String expected : new String[]{"application hooks [attachBaseContext, onCreate]", "onCallResult 1 ",
                "onCallResult 4 登录成功", "onLoginCallResult ", "onTruthResult ", "not paid ", "onCallResult 31 ",
                "paid ", "onCancelQuit", "onAffirmQuit"}) {
            assertTrue("missing " + expected, all.contains(expected));
        }
        assertTrue(exited);
    }

    private static Intent waitForActivity(ExampleGame game) {
        Intent[] started = {null};
        Waits.until(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void step(String s) {
        System.out.println("== " + s);
    }
}
