package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.payment.ui.view.RedPacketDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxPayApi;

/** Job 3: the pay success page, with the consume rebate given as a red packet of exclusive coins. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessTest extends PayTestKit {

    @Test
    public void rebateComesAsARedPacket() {
        NoxPayApi.setBalance(account.uid, 1000);
        NoxPayApi.setRebate(APP_ID, "0.1", "返%s");
        NoxActivity activity = openCashier(600).get();
        until(() -> view(activity, "btn_pay").isShown());

        view(activity, "btn_pay").performClick();
        until(() -> activity.getFragmentManager().findFragmentByTag(RedPacketDialog.class.getName()) != null);
        RedPacketDialog packet = (RedPacketDialog) activity.getFragmentManager()
                .findFragmentByTag(RedPacketDialog.class.getName());
        until(() -> packet.getView() != null);
        TextView amount = packet.getView().findViewById(ResourceHelper.getId(activity, "tv_exclusive_num"));
        assertEquals(ResourceHelper.formatCoin(60L), amount.getText().toString());

        packet.getView().findViewById(ResourceHelper.getId(activity, "iv_open")).performClick();
        packet.getView().findViewById(ResourceHelper.getId(activity, "iv_confirm")).performClick();
        until(() -> !packet.isAdded());
        assertEquals("0.6专属币", text(activity, "tv_reward"));
        assertEquals(0, activity.getResult().getCode());
    }
}
