package com.telvovex.sdk.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.noxpay.NoxSdkContext;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.NoxApi;
import standin.StandInServer;

/**
 * Base of the payment tests: the stand-in server with the game's app and a player's account, the Nox SDK context of
 * the game with that player logged in, and the Nox screens opened as the SDK opens them.
 */
public abstract class PayTestKit {

    static final String APP_ID = "10086";
    static final String APP_KEY = "7c4a8d09ca3762af61e59520943dc264";

    protected Activity game;
    protected NoxSdkContext sdk;
    protected NoxApi.Account account;
    /** what the cashier answered the game */
    protected Result result;

    @Before
    public void startStandIn() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandInServer.start(0);
        NoxApi.registerApp(APP_ID, APP_KEY);
        account = NoxApi.addAccount("player1", "secret1", "13800000000");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        KSAppEntity app = new KSAppEntity();
        app.setAppId(APP_ID);
        app.setAppKey(APP_KEY);
        app.setAppName("Game");
        app.setChannelNum("nox");
        sdk = new NoxSdkContext(game, app);
        KSUserEntity user = new KSUserEntity();
        user.setUid(account.uid);
        user.setUserName(account.userName);
        user.setTelephone(account.telephone);
        user.setAccessToken(NoxApi.issueAccessToken(account.uid));
        sdk.setUser(user);
    }

    @After
    public void stopStandIn() {
        StandInServer.stopCurrent();
    }

    /** Opens the NoxActivity that the SDK just started from the game. */
    protected ActivityController<NoxActivity> openNoxActivity() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(NoxActivity.class, intent).setup();
    }

    /** The game asks the cashier to pay an order of {@code coin}. */
    protected ActivityController<NoxActivity> openCashier(long coin) {
        KSConsumeEntity consume = new KSConsumeEntity();
        consume.setGoodsTitle("100 gems");
        consume.setGoodsOrderId("g-1");
        consume.setOrderCoin(coin);
        NoxViewLauncher.getInstance().showConsume(game, consume, new ResultCallback() {
            @Override
            public void finish(Result r) {
                result = r;
            }
        });
        return openNoxActivity();
    }
}
