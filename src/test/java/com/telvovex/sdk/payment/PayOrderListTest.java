package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxPayApi;

/** Job 5: my orders, opened from the user center, load the next page at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderListTest extends PayTestKit {

    @Test
    public void ordersArePaged() {
        for (int i = 0; i < 12; i++) {
            NoxPayApi.addPaidOrder(account.uid, APP_ID, "gems " + i, 100 + i);
        }
        NoxActivity activity = openUserCenter();
        view(activity, "rl_order").performClick();
        until(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 11);

        RecyclerView orders = list(activity);
        orders.scrollToPosition(10);
        until(() -> orders.getAdapter().getItemCount() == 13);
        assertEquals(13, orders.getAdapter().getItemCount());
    }

    @Test
    public void orderListShownAgainShowsEachOrderOnce() {
        for (int i = 0; i < 3; i++) {
            NoxPayApi.addPaidOrder(account.uid, APP_ID, "gems " + i, 100 + i);
        }
        NoxActivity activity = openUserCenter();
        view(activity, "rl_order").performClick();
        until(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 4);
        Fragment orders = activity.getFragmentManager().findFragmentById(id(activity, "fragment_root"));
        activity.getFragmentManager().beginTransaction().detach(orders).commitNow();
        activity.getFragmentManager().beginTransaction().attach(orders).commitNow();
        assertEquals(4, list(activity).getAdapter().getItemCount());
    }
}
