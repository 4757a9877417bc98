package com.telvovex.sdk.payment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miralor.client.entity.KSConsumeEntity;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import standin.NoxApi;

/** Base of the payment tests: the Nox game (NoxTestKit) with a player logged in; the cashier and its pages. */
public abstract class PayTestKit extends NoxTestKit {

    protected NoxApi.Account account;
    /** what the game's pay got */
    protected NoxEvent<KSConsumeEntity> result;

    @Before
    public void loginPlayer() {
        account = login("player1");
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

    /** Waits for the pay success page and leaves it; the cashier closes. */
    protected static void finishOnSuccessPage(NoxActivity activity) {
        until(() -> view(activity, "btn_finish") != null);
        view(activity, "btn_finish").performClick();
        until(activity::isFinishing);
    }

    /** The game pays an order of {@code coin}: NoxSDKPlatform opens the cashier. */
    protected ActivityController<NoxActivity> openCashier(long coin) {
        KSConsumeEntity consume = new KSConsumeEntity();
        consume.setGoodsTitle("100 gems");
        consume.setGoodsOrderId("g-1");
        consume.setOrderCoin(coin);
        NoxSDKPlatform.getInstance().noxConsume(consume, null, event -> result = event);
        return nextNox();
    }
}
