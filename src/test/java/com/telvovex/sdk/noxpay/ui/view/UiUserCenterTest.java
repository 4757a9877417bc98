package com.telvovex.sdk.noxpay.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.payment.ui.view.NoxCoinLogFragment;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.ui.UiTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.NoxPayApi;
import standin.NoxUiApi;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class UiUserCenterTest {

    @After
    public void tearDown() {
        UiTestKit.reset();
    }

    private static View view(Activity a, String id) {
        return a.findViewById(ResourceHelper.getId(a, id));
    }

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** A logged-in player with two ads on the server opens the user center. */
    private static NoxActivity userCenter() throws Exception {
        Activity game = UiTestKit.initNox();
        String uid = UiTestKit.login("player01", null);
        NoxPayApi.setBalance(uid, 1250);
        NoxPayApi.addAd("https://download.example/ad1.png", "https://download.example/download/game1.apk");
        NoxPayApi.addAd("https://download.example/ad2.png", "https://download.example/download/game2.apk");
        NoxUiApi.publishGame(game.getPackageName(), "apk".getBytes());
        NoxViewLauncher.getInstance().showUserCenter(game);
        NoxActivity nox = UiTestKit.nextNoxActivity(game).get();
        Waits.until(() -> view(nox, "ll_ad").getVisibility() == View.VISIBLE
                && ((ImageView) view(nox, "iv_qrcode")).getDrawable() != null);
        return nox;
    }

    private static boolean shown(NoxActivity nox, Class<?> page) {
        return nox.getFragmentManager().findFragmentByTag(page.getName()) != null;
    }

    @Test
    public void showsTheAccountAndOpensItsPages() throws Exception {
        NoxActivity nox = userCenter();
        assertEquals("您好，player01", text(nox, "tv_login_name"));
        assertEquals("12.5个", text(nox, "tv_yeshen_currency"));
        assertEquals("已完成0笔订单", text(nox, "tv_order"));

        view(nox, "rl_tel").performClick();
        Waits.until(() -> shown(nox, BindTelDialog.class));
        view(nox, "rl_pass").performClick();
        Waits.until(() -> shown(nox, ModifyPassDialog.class));
        view(nox, "rl_yeshen_currency").performClick();
        Waits.until(() -> shown(nox, NoxCoinLogFragment.class));
    }

    @Test
    public void portraitHasOneAdSlot() throws Exception {
        NoxActivity nox = userCenter();
        assertNull(view(nox, "rl_download_game2"));
        view(nox, "rl_download_game1").performClick();
        DownloadManager.Request request = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(DownloadManager.class)).getRequest(1);
        assertEquals("/download/game1.apk", shadowOf(request).getUri().getPath());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHasTwoAdSlots() throws Exception {
        NoxActivity nox = userCenter();
        assertNotNull(view(nox, "rl_download_game2"));
        view(nox, "rl_download_game2").performClick();
        DownloadManager.Request request = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(DownloadManager.class)).getRequest(1);
        assertEquals("/download/game2.apk", shadowOf(request).getUri().getPath());
    }
}
