package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.NoxPayApi;
import standin.Waits;

/** Job 1: the cashier pays a game order. */
@RunWith(RobolectricTestRunner.class)
public class PayConsumeTest extends PayTestKit {

    private static View view(NoxActivity activity, String id) {
        return activity.findViewById(ResourceHelper.getId(activity, id));
    }

    @Test
    public void enoughCoinsPayTheOrder() {
        NoxPayApi.setBalance(account.uid, 1000);
        ActivityController<NoxActivity> cashier = openCashier(600);
        NoxActivity activity = cashier.get();
        Waits.until(() -> view(activity, "btn_pay").getVisibility() == View.VISIBLE);

        view(activity, "btn_pay").performClick();
        Waits.until(() -> view(activity, "btn_finish") != null);
        view(activity, "btn_finish").performClick();
        cashier.pause().stop();

        assertEquals(0, result.getCode());
        assertEquals(400, NoxPayApi.balanceOf(account.uid));
    }
}
