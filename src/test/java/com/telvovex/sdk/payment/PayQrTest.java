package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.miralor.client.entity.KSAppProEntity;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.NoxCoreApi;
import standin.NoxPayApi;
import standin.pay.PayProvider;

/** Job 4: the QR pay page counts down and polls the order until the payer has scanned and paid it. */
@RunWith(RobolectricTestRunner.class)
public class PayQrTest extends PayTestKit {

    @Test
    public void scannedAndPaidOrderSucceeds() {
        KSAppProEntity config = new KSAppProEntity();
        config.setProA("{\"ZFBSM\":\"1\",\"nox_order\":[\"ZFBSM\"]}");
        NoxCoreApi.putConfig(APP_ID, "nox", config);
        ActivityController<NoxActivity> cashier = openCashier(600);
        NoxActivity activity = cashier.get();
        until(() -> payButton(activity, 25) != null);

        payButton(activity, 25).performClick();
        until(() -> view(activity, "tv_time") != null);
        assertNotNull(((ImageView) view(activity, "iv_qrcode")).getDrawable());
        String time = ((TextView) view(activity, "tv_time")).getText().toString();
        until(() -> !time.equals(((TextView) view(activity, "tv_time")).getText().toString()));

        PayProvider.markPaid(NoxPayApi.lastRecharge(account.uid).getOrderId());
        finishOnSuccessPage(activity);
        assertEquals(0, result.getStatus());
        assertEquals(0, NoxPayApi.balanceOf(account.uid));
    }
}
