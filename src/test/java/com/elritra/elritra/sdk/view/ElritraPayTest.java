package com.elritra.elritra.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.plugin.ElritraSYSPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import example.ExampleGame;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class ElritraPayTest extends ElritraTestKit {

    private static Intent payPage() {
        Intent page = Waits.nextActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    @Test
    public void theWebPayPageEndsNotPaidUnlessTheOrderWasPaid() {
        ExampleGame game = loggedIn("payer01");
        game.pay.performClick();
        Intent page = payPage();
        assertEquals(WebViewActivity.OPEN_TYPE_MSDK, page.getIntExtra("type", 0));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        String order = api.orderNumbers().get(0);
        assertTrue(shadowOf(web.pWebView).getLastLoadedUrl().contains("/pay/page.html?appID=1001&ext=" + order));
        click(web.getWindow().getDecorView(), "\t返回游戏\t");
        Waits.until(() -> game.callbacks.contains("not paid " + order));
        assertTrue(web.isFinishing());

        game.pay.performClick();
        page = payPage();
        String paid = api.orderNumbers().get(1);
        api.markPaid(paid);
        Robolectric.buildActivity(WebViewActivity.class, page).setup().pause().stop().destroy();
        Waits.until(() -> game.callbacks.contains("paid " + paid));
        assertTrue(game.callbacks.contains("onCallResult 31 关闭支付页面"));
    }

    @Test
    public void withWebPayOffTheOrderNumberGoesOnToOnPay() {
        api.app("1001").webPay = false;
        ExampleGame game = loggedIn("payer04");
        game.pay.performClick();
        String onPay = "no pay page and no pay plugin for order ";
        Waits.until(() -> ShadowLog.getLogsForTag("ElritraSDK").stream().anyMatch(l -> l.msg.startsWith(onPay)));
        assertTrue(ShadowLog.getLogsForTag("ElritraSDK").stream()
                .anyMatch(l -> l.msg.equals(onPay + api.orderNumbers().get(0))));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void aMinorOverTheLimitGetsTheLimitMessageAndNoOrder() {
        ExampleGame game = loggedIn("payer02");
        certify(dialog(), "王五", idCard(12));
        ElritraPayParamsBean params = new ElritraPayParamsBean();
        params.setPrice(68);
        params.setOrderID("cp-68");
        params.setExtension("cp-68");
        Waits.until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ElritraSYSPay.getInstance().pay(params);
        Waits.until(() -> "根据规定，您单次充值不能超过50元".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api.orderNumbers().isEmpty());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void aForcedRealNamePolicyOpensTheIdCardPageInsteadOfPaying() {
        api.app("1001").realName = 2;
        ExampleGame game = loggedIn("payer03");
        game.pay.performClick();
        Intent page = payPage();
        assertEquals(WebViewActivity.OPEN_TYPE_OTHERS, page.getIntExtra("type", 0));
        assertTrue(page.getStringExtra("urlMSDK").endsWith("/api/bindIdCard.html?uid=u100001"));
    }
}
