package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        NoxViewLauncher.getInstance().showUserCenter(game);
        ActivityController<NoxActivity> center = nextNox();
        until(() -> view(center.get(), "rl_order") != null && view(center.get(), "rl_order").isShown());
        view(center.get(), "rl_order").performClick();
        until(() -> list(center.get()) != null && list(center.get()).getAdapter().getItemCount() == 4);
        Fragment orders = center.get().getFragmentManager().findFragmentById(id(center.get(), "fragment_root"));
        center.get().getFragmentManager().beginTransaction().detach(orders).commitNow();
        center.get().getFragmentManager().beginTransaction().attach(orders).commitNow();
        assertEquals(4, list(center.get()).getAdapter().getItemCount());
    }
}
