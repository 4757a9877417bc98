package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxPayApi;

/** Job 2: the preferential way, the voucher and the discount coupon chosen in the cashier change what is left to pay. */
@RunWith(RobolectricTestRunner.class)
public class PayPreferentialTest extends PayTestKit {

    private static String stillPay(NoxActivity activity) {
        return ((TextView) view(activity, "tv_still_pay")).getText().toString();
    }

    private static String money(NoxActivity activity, long coin) {
        return activity.getResources().getString(ResourceHelper.getString(activity, "nox_money_of"),
                ResourceHelper.formatCoin(coin));
    }

    /** Clicks the card at {@code position} of the selection list on screen. */
    private static void pick(NoxActivity activity, String card, int position) {
        until(() -> list(activity) != null && list(activity).findViewHolderForAdapterPosition(position) != null);
        RecyclerView list = list(activity);
        list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(ResourceHelper.getId(activity, card)).performClick();
    }

    @Test
    public void choicesChangeTheAmountStillToPay() {
        NoxPayApi.addVoucher(account.uid, 100, null);
        NoxPayApi.addDiscount(account.uid, "8.0", System.currentTimeMillis() + 86400000L);
        NoxPayApi.addDiscount(account.uid, "9.0", System.currentTimeMillis() + 86400000L);
        NoxActivity activity = openCashier(600).get();
        // the first voucher is used at first
        until(() -> money(activity, 500).equals(stillPay(activity)));

        view(activity, "ll_select_way").performClick();
        until(() -> view(activity, "ll_coupon") != null);
        view(activity, "ll_coupon").performClick();
        until(() -> view(activity, "tv_still_pay") != null && money(activity, 480).equals(stillPay(activity)));

        view(activity, "ll_select_coupon").performClick();
        pick(activity, "ll_coupon", 1);
        until(() -> view(activity, "tv_still_pay") != null && money(activity, 540).equals(stillPay(activity)));

        view(activity, "ll_select_way").performClick();
        until(() -> view(activity, "ll_clear") != null);
        view(activity, "ll_clear").performClick();
        until(() -> view(activity, "tv_still_pay") != null && money(activity, 600).equals(stillPay(activity)));
        assertEquals(View.GONE, view(activity, "ll_select_coupon").getVisibility());
    }
}
