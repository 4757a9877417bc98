package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.miralor.client.entity.KSAppProEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.NoxCoreApi;
import standin.NoxPayApi;
import standin.pay.PayProvider;

/** Job 1: the cashier pays a game order with Nox coins, or recharges the rest through a provider. */
@RunWith(RobolectricTestRunner.class)
public class PayConsumeTest extends PayTestKit {

    @Test
    public void enoughCoinsPayTheOrder() {
        NoxPayApi.setBalance(account.uid, 1000);
        ActivityController<NoxActivity> cashier = openCashier(600);
        NoxActivity activity = cashier.get();
        until(() -> view(activity, "btn_pay").isShown());

        view(activity, "btn_pay").performClick();
        finishOnSuccessPage(activity);

        assertEquals(0, result.getStatus());
        assertEquals(400, NoxPayApi.balanceOf(account.uid));
    }

    @Test
    public void unpaidProviderCancelsThePayment() {
        NoxPayApi.setBalance(account.uid, 100);
        ActivityController<NoxActivity> cashier = openCashier(600);
        NoxActivity activity = cashier.get();
        until(() -> payButton(activity, 21) != null);

        payButton(activity, 21).performClick();
        until(() -> activity.getResult() != null);
        activity.finish();
        until(activity::isFinishing);

        assertEquals(1509, result.getStatus());
        assertEquals(100, NoxPayApi.balanceOf(account.uid));
    }

    @Test
    public void wechatPayIsCheckedWhenThePlayerComesBack() {
        KSAppProEntity config = new KSAppProEntity();
        config.setProA("{\"WX\":\"1\",\"nox_order\":[\"WX\"]}");
        NoxCoreApi.putConfig(APP_ID, "nox", config);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(wechat);
        ActivityController<NoxActivity> cashier = openCashier(600);
        NoxActivity activity = cashier.get();
        until(() -> payButton(activity, 27) != null);

        PayProvider.payNext();
        payButton(activity, 27).performClick();
        until(() -> activity.getResult() != null && activity.getResult().getCode() == 0);
        cashier.pause().resume();
        finishOnSuccessPage(activity);
        assertEquals(0, result.getStatus());
    }

    @Test
    public void orderOfNoCoinIsRefused() {
        KSConsumeEntity consume = new KSConsumeEntity();
        consume.setOrderCoin(0L);
        NoxSDKPlatform.getInstance().noxConsume(consume, null, event -> result = event);
        assertEquals(1510, result.getStatus());
    }

    @Test
    public void paidRechargeCompletesTheOrder() {
        NoxPayApi.setBalance(account.uid, 100);
        ActivityController<NoxActivity> cashier = openCashier(600);
        NoxActivity activity = cashier.get();
        until(() -> payButton(activity, 22) != null);

        PayProvider.payNext();
        payButton(activity, 22).performClick();
        finishOnSuccessPage(activity);

        assertEquals(0, result.getStatus());
        assertEquals(0, NoxPayApi.balanceOf(account.uid));
    }
}
