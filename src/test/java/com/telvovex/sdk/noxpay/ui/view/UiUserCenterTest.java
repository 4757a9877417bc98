package com.telvovex.sdk.noxpay.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.view.View;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.NoxApi;
import standin.NoxPayApi;
import standin.NoxUiApi;
import standin.NoxUserApi;

/** The user center: the account it shows, the phone bound from it, logout; two ad slots in landscape. */
@RunWith(RobolectricTestRunner.class)
public class UiUserCenterTest extends NoxTestKit {

    /** A player with coins, and two ads on the server, logs in and opens the user center. */
    private NoxActivity center() throws Exception {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        NoxPayApi.setBalance(account.uid, 1250);
        NoxPayApi.giveExclusive(account.uid, APP_ID, "测试游戏", 300);
        NoxPayApi.addAd(NoxUiApi.publishImage("ad1"), "https://download.example/download/game1.apk");
        NoxPayApi.addAd(NoxUiApi.publishImage("ad2"), "https://download.example/download/game2.apk");
        loginThroughDialog("player01", "secret66");
        NoxActivity center = openUserCenter();
        until(() -> view(center, "ll_ad").getVisibility() == View.VISIBLE);
        return center;
    }

    @Test
    public void showsTheAccountBindsThePhoneAndLogsOut() throws Exception {
        NoxActivity center = center();
        assertEquals("您好，player01", text(center, "tv_login_name"));
        assertEquals("12.5个", text(center, "tv_yeshen_currency"));
        assertEquals("已完成0笔订单", text(center, "tv_order"));
        assertTrue(text(center, "tv_exclusive"), text(center, "tv_exclusive").startsWith("3个"));

        view(center, "rl_tel").performClick();
        BindTelDialog bind = dialog(center, BindTelDialog.class);
        type(bind, "et_tel", "13800000009");
        click(bind, "btn_code");
        until(() -> NoxUserApi.lastSmsCode("13800000009") != null);
        type(bind, "et_code", NoxUserApi.lastSmsCode("13800000009"));
        click(bind, "btn_finish");
        until(() -> "13800000009".equals(text(center, "tv_tel")));

        List<Integer> logouts = new ArrayList<>();
        NoxSDKPlatform.getInstance().registerLogoutListener(event -> logouts.add(event.getStatus()));
        view(center, "btn_logout").performClick();
        until(() -> !logouts.isEmpty());
        assertEquals(0, (int) logouts.get(0));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHasTwoAdSlots() throws Exception {
        NoxActivity center = center();
        view(center, "rl_download_game2").performClick();
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        assertEquals("/download/game2.apk",
                shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().getPath());
    }
}
