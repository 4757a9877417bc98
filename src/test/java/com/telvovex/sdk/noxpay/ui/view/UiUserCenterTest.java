package com.telvovex.sdk.noxpay.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.payment.ui.view.ExclusiveLogFragment;
import com.telvovex.sdk.payment.ui.view.GiftWebViewFragment;
import com.telvovex.sdk.payment.ui.view.NewsListFragment;
import com.telvovex.sdk.payment.ui.view.NoxCoinLogFragment;
import com.telvovex.sdk.payment.ui.view.OrderListFragment;
import com.telvovex.sdk.payment.ui.view.VoucherListFragment;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.ui.UiTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserTestKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.NoxApi;
import standin.NoxPayApi;
import standin.NoxUiApi;
import standin.NoxUserApi;

@RunWith(RobolectricTestRunner.class)
public class UiUserCenterTest extends UserTestKit {

    @After
    public void tearDown() {
        UiTestKit.reset();
    }

    private static View view(NoxActivity center, String id) {
        return center.findViewById(id(center, id));
    }

    private static String text(NoxActivity center, String id) {
        return ((TextView) view(center, id)).getText().toString();
    }

    /** A player with coins, and two ads on the server, logs in and opens the user center. */
    private NoxActivity center() throws Exception {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        NoxPayApi.setBalance(account.uid, 1250);
        NoxPayApi.giveExclusive(account.uid, "10001", "测试游戏", 300);
        NoxPayApi.addAd(NoxUiApi.publishImage("ad1"), "https://download.example/download/game1.apk");
        NoxPayApi.addAd(NoxUiApi.publishImage("ad2"), "https://download.example/download/game2.apk");
        loginThroughDialog("player01", "secret66");
        NoxViewLauncher.getInstance().showUserCenter(game);
        NoxActivity center = nextNoxScreen();
        until(() -> view(center, "ll_ad") != null && view(center, "ll_ad").getVisibility() == View.VISIBLE);
        return center;
    }

    private static boolean shown(NoxActivity center, Class<?> page) {
        return center.getFragmentManager().findFragmentByTag(page.getName()) != null;
    }

    /** The path of the last download queued. */
    private static String download() {
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        return shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().getPath();
    }

    @Test
    public void showsTheAccountOpensItsPagesAndLogsOut() throws Exception {
        NoxActivity center = center();
        assertEquals("您好，player01", text(center, "tv_login_name"));
        assertEquals("12.5个", text(center, "tv_yeshen_currency"));
        assertEquals("已完成0笔订单", text(center, "tv_order"));
        assertTrue(text(center, "tv_exclusive"), text(center, "tv_exclusive").startsWith("3个"));
        // the pages replace the user center: keep its entries to press them in turn
        Map<Class<?>, View> entries = new LinkedHashMap<>();
        entries.put(NewsListFragment.class, view(center, "rl_news"));
        entries.put(VoucherListFragment.class, view(center, "rl_ticket"));
        entries.put(ExclusiveLogFragment.class, view(center, "rl_exclusive"));
        entries.put(GiftWebViewFragment.class, view(center, "rl_gift"));
        entries.put(OrderListFragment.class, view(center, "rl_order"));
        entries.put(NoxCoinLogFragment.class, view(center, "rl_yeshen_currency"));
        View logout = view(center, "btn_logout");

        view(center, "rl_tel").performClick();
        BindTelDialog bind = dialog(center, BindTelDialog.class);
        type(bind, "et_tel", "13800000009");
        click(bind, "btn_code");
        until(() -> NoxUserApi.lastSmsCode("13800000009") != null);
        type(bind, "et_code", NoxUserApi.lastSmsCode("13800000009"));
        click(bind, "btn_finish");
        until(() -> "13800000009".equals(text(center, "tv_tel")));
        view(center, "rl_pass").performClick();
        until(() -> shown(center, ModifyPassDialog.class));
        for (Map.Entry<Class<?>, View> entry : entries.entrySet()) {
            entry.getValue().performClick();
            until(() -> shown(center, entry.getKey()));
        }

        List<Integer> logouts = new ArrayList<>();
        NoxSDKPlatform.getInstance().registerLogoutListener(event -> logouts.add(event.getStatus()));
        logout.performClick();
        until(() -> !logouts.isEmpty());
        assertEquals(0, (int) logouts.get(0));
    }

    @Test
    public void portraitHasOneAdSlot() throws Exception {
        NoxActivity center = center();
        until(() -> ((ImageView) view(center, "iv_download_game1")).getDrawable() != null);
        assertNull(view(center, "rl_download_game2"));
        view(center, "rl_download_game1").performClick();
        assertEquals("/download/game1.apk", download());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHasTwoAdSlots() throws Exception {
        NoxActivity center = center();
        assertNotNull(view(center, "rl_download_game2"));
        view(center, "rl_download_game2").performClick();
        assertEquals("/download/game2.apk", download());
    }
}
