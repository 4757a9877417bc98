package com.telvovex.sdk.share.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.miralor.client.entity.KSAppActiveLaunchEntity;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxUiApi;
import standin.NoxUserApi;

@RunWith(RobolectricTestRunner.class)
public class UiWebPagesTest extends NoxTestKit {

    private static final String PAGE = "<html><body>开服活动</body></html>";

    private static WebView webView(NoxActivity screen) {
        return (WebView) screen.findViewById(id(screen, "webview"));
    }

    @Test
    public void launchNoticeShowsThePageThenTheLogin() {
        String url = NoxUiApi.publishNotice("launch", PAGE);
        KSAppActiveLaunchEntity launch = new KSAppActiveLaunchEntity();
        launch.setPosition("1");
        launch.setActUrl(url);
        NoxUserApi.addLaunch(launch, false);

        NoxActivity notice = noxLogin();
        assertEquals(url, shadowOf(webView(notice)).getLastLoadedUrl());
        script(notice).onLoadSuccess();
        shadowOf(webView(notice)).getWebViewClient().onPageFinished(webView(notice), url);
        until(() -> notice.findViewById(id(notice, "rl_loading")).getVisibility() == View.GONE);

        script(notice).onFinished();
        dialog(nextNox().get(), LoginDialog.class);
    }

    @Test
    public void webPageClosedByItsScriptTellsItsListener() {
        boolean[] closed = new boolean[1];
        NoxViewLauncher.getInstance().showWebView(game, "http://promo.vendor.example/sdk/agreements", "用户协议",
                null, () -> closed[0] = true);
        NoxActivity page = nextNox().get();
        assertEquals("http://promo.vendor.example/sdk/agreements", shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(id(page, "title"))).getText().toString());
        script(page).onFinished();
        until(() -> closed[0]);
        assertTrue(page.isFinishing());
    }
}
