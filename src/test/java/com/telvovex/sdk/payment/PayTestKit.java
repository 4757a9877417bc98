package com.telvovex.sdk.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.payment.service.PayResultService;
import com.telvovex.sdk.ui.UiTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.NoxApi;
import standin.StandInServer;
import standin.Waits;

/**
 * Base of the payment tests: the stand-in server with the game's app and a player's account, the Nox SDK initialised
 * through NoxSDKPlatform with that player's session, and the Nox screens opened as the SDK launches them.
 */
public abstract class PayTestKit {

    static final String APP_ID = "10086";
    static final String APP_KEY = "7c4a8d09ca3762af61e59520943dc264";

    protected Activity game;
    protected NoxApi.Account account;
    /** what the game's pay got */
    protected NoxEvent<KSConsumeEntity> result;

    @Before
    public void startSdk() throws Exception {
        UiTestKit.reset();
        StandInServer.start(0);
        NoxApi.registerApp(APP_ID, APP_KEY);
        account = NoxApi.addAccount("player1", "secret1", "13800000000");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        KSAppEntity app = new KSAppEntity();
        app.setAppId(APP_ID);
        app.setAppKey(APP_KEY);
        app.setAppName("Game");
        app.setChannelNum("nox");
        List<Object> inits = new ArrayList<>();
        NoxSDKPlatform.init(app, game, inits::add);
        Waits.until(() -> !inits.isEmpty());
        // the player's session, as the Nox login leaves it
        KSUserEntity user = ContextRegistry.getContext("nox_pay_context").getUser();
        user.setUid(account.uid);
        user.setUserName(account.userName);
        user.setTelephone(account.telephone);
        user.setUserType(11);
        user.setAccessToken(NoxApi.issueAccessToken(account.uid));
    }

    /** The SDK's singletons go, so that the next test (of any area) starts afresh. */
    @After
    public void stopSdk() {
        PayResultService.release();
        UiTestKit.reset();
    }

    /** Runs the main looper, its clock moving on (prompts and polls are delayed), until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    protected static View view(Activity activity, String id) {
        return activity.findViewById(ResourceHelper.getId(activity, id));
    }

    /** The button of the cashier for the pay type, once the cashier has loaded and shows it, or null. */
    protected static View payButton(Activity activity, int payType) {
        for (int i = 1; i <= 6; i++) {
            View button = view(activity, "ll_pay_" + i);
            if (button.isShown() && Integer.valueOf(payType).equals(button.getTag())) {
                return button;
            }
        }
        return null;
    }

    /** The RecyclerView that a list page added to its recycler_root. */
    protected static RecyclerView list(Activity activity) {
        ViewGroup root = (ViewGroup) view(activity, "recycler_root");
        for (int i = 0; root != null && i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) root.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the pay success page, leaves it and closes the cashier, as the system stops a finished screen. */
    protected static void finishOnSuccessPage(ActivityController<NoxActivity> cashier) {
        NoxActivity activity = cashier.get();
        waitFor(() -> view(activity, "btn_finish") != null);
        view(activity, "btn_finish").performClick();
        close(cashier);
    }

    protected static void close(ActivityController<NoxActivity> screen) {
        waitFor(screen.get()::isFinishing);
        screen.pause().stop();
    }

    /** Opens the NoxActivity that the SDK just started from the game. */
    protected ActivityController<NoxActivity> openNoxActivity() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(NoxActivity.class, intent).setup();
    }

    /** The game pays an order of {@code coin}: NoxSDKPlatform opens the cashier. */
    protected ActivityController<NoxActivity> openCashier(long coin) {
        KSConsumeEntity consume = new KSConsumeEntity();
        consume.setGoodsTitle("100 gems");
        consume.setGoodsOrderId("g-1");
        consume.setOrderCoin(coin);
        NoxSDKPlatform.getInstance().noxConsume(consume, null, event -> result = event);
        return openNoxActivity();
    }

    /** The player opens the user center (from the float ball). */
    protected ActivityController<NoxActivity> openUserCenter() {
        NoxViewLauncher.getInstance().showUserCenter(game);
        return openNoxActivity();
    }
}
