package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxPayApi;

/** Job 7: my vouchers with the red dot of new coupons, the coupon list, the page to get coupons and coupon history. */
@RunWith(RobolectricTestRunner.class)
public class PayVoucherTest extends PayTestKit {

    private static int items(NoxActivity activity) {
        return list(activity) == null ? -1 : list(activity).getAdapter().getItemCount();
    }

    @Test
    public void vouchersDotsCouponsAndHistory() {
        NoxPayApi.addVoucher(account.uid, 100, null);
        NoxPayApi.addVoucher(account.uid, 50, 300L);
        NoxPayApi.addDiscount(account.uid, "8.0", System.currentTimeMillis() + 86400000L);
        NoxActivity activity = openUserCenter();
        view(activity, "rl_ticket").performClick();
        until(() -> items(activity) == 3);
        until(() -> view(activity, "iv_coupon_dot").getVisibility() == View.VISIBLE);

        // the coupon tab: the dot is read, the coupon shows
        view(activity, "ll_tab_right").performClick();
        until(() -> items(activity) == 2);
        assertEquals(View.INVISIBLE, view(activity, "iv_coupon_dot").getVisibility());
    }

    @Test
    public void noCouponLeadsToTheHistory() {
        NoxPayApi.addDiscount(account.uid, "8.0", System.currentTimeMillis() - 1000L);
        NoxActivity activity = openUserCenter();
        view(activity, "rl_ticket").performClick();
        until(() -> view(activity, "ll_tab_right") != null);
        view(activity, "ll_tab_right").performClick();
        until(() -> view(activity, "records_none") != null && view(activity, "records_none").isShown());

        view(activity, "records_none").performClick();
        until(() -> view(activity, "tv_view_history") != null && view(activity, "tv_view_history").isShown());
        view(activity, "tv_view_history").performClick();
        until(() -> items(activity) == 2);
        assertEquals(activity.getString(ResourceHelper.getString(activity, "nox_history_discount_coupon")),
                ((android.widget.TextView) view(activity, "title")).getText().toString());
    }
}
