package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;

import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;
import com.miralor.client.entity.KSUserRoleEntity;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.noxpay.NoxSdkContext;
import com.telvovex.sdk.plugin.common.payment.AbstractPaymentPlugin;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.NoxPayApi;
import standin.pay.PayProvider;

/** Job 10: a channel plugin's consume: superConsume, the channel's pay, then the pay-result polling. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelTest extends PayTestKit {

    /** A channel plugin whose billing SDK the player pays in. */
    static final class ChannelPlugin extends AbstractPaymentPlugin {
        ChannelPlugin() {
            superStartPay = true;
        }

        @Override
        public KSThirdConsumeEntity getThirdConsumeEntity(KSConsumeEntity entity) {
            return new KSThirdConsumeEntity();
        }

        @Override
        public void doPay(KSConsumeEntity entity, KSUserRoleEntity role, KSThirdConsumeEntity third,
                          OnConsumeListener listener) {
            NoxEvent<KSConsumeEntity> paid = new NoxEvent<>(0);
            paid.setObject(entity);
            listener.finish(paid);
        }
    }

    @Test
    public void channelConsumeIsPolledUntilPaid() {
        ChannelPlugin plugin = new ChannelPlugin();
        plugin.setContextProxy(NoxSDKPlatform.getInstance());
        ((NoxSdkContext) ContextRegistry.getContext("nox_pay_context")).setPaymentPlugin(plugin);
        NoxPayApi.setBalance(account.uid, 1000);

        ActivityController<NoxActivity> cashier = openCashier(600);
        NoxActivity activity = cashier.get();
        until(() -> view(activity, "btn_pay").isShown());
        view(activity, "btn_pay").performClick();
        finishOnSuccessPage(activity);

        until(() -> result != null);
        assertEquals(0, result.getStatus());
        assertEquals(50, (int) result.getObject().getPayedType());
        assertEquals(account.uid, NoxPayApi.thirdConsumes().get(0).getUid());
    }

    @Test
    public void playerWithABoundPhoneRechargesThroughTheProvider() {
        account.telephone = "13800000000";
        relogin("player1");
        NoxPayApi.setBalance(account.uid, 200);
        NoxActivity activity = openCashier(600).get();
        until(() -> payButton(activity, 22) != null);

        PayProvider.payNext();
        payButton(activity, 22).performClick();
        finishOnSuccessPage(activity);
        assertEquals(0, result.getStatus());
    }
}
