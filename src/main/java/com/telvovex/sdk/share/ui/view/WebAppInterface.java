/*
 * Bridge object that the page's JavaScript calls through addJavascriptInterface. Getters return
 * app, device and user data from the registered user module as JSON, and the display parameters as
 * text. Event methods log, then post a runnable to the activity's UI thread carrying this object
 * and any arguments. webAppWrapper is the PageCallback that those runnables can reach through this
 * object; setView replaces it.
 */
package com.telvovex.sdk.share.ui.view;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.ScreenMetrics;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.utils.Logger;

public class WebAppInterface {
    public static final String TAG = WebAppInterface.class.getName();
    private NoxActivity activity;
    private ScreenMetrics displayParams;
    PageCallback webAppWrapper;
    private UserModule userContext;

    public WebAppInterface(NoxActivity activity2, PageCallback wrapper) {
        this.activity = activity2;
        this.webAppWrapper = wrapper;
        // The user module is looked up once, at construction, from ContextRegistry under
        // "user_context"; the cast fails if another type is registered there.
        this.userContext = (UserModule) ContextRegistry.getContext("user_context");
        this.displayParams = ScreenMetrics.getInstance(activity2);
    }

    public void setView(PageCallback view) {
        this.webAppWrapper = view;
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, not the UI thread; the
     * getters only read data, while the UI events below are posted with runOnUiThread.
     */
    @JavascriptInterface
    public String getAppInfo() {
        return ResourceHelper.toJson(this.userContext.getAppInfo());
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        return ResourceHelper.toJson(this.userContext.getDeviceInfo());
    }

    @JavascriptInterface
    public String getDisplayParams() {
        String result = this.displayParams.toString();
        Logger.log(TAG, result);
        return result;
    }

    @JavascriptInterface
    public String getUserInfo() {
        return ResourceHelper.toJson(this.userContext.getUserInfo());
    }

    @JavascriptInterface
    public void onClosed() {
        // Both close names the page may call go through onFinished.
        onFinished();
    }

    @JavascriptInterface
    public void onFinished() {
        Logger.log(TAG, "onFinished");
        this.activity.runOnUiThread(new FinishRunnable(this));
    }

    @JavascriptInterface
    public void onLoadError() {
        Logger.log(TAG, "onLoadError");
        this.activity.runOnUiThread(new LoadErrorRunnable(this));
    }

    @JavascriptInterface
    public void onLoadSuccess() {
        Logger.log(TAG, "onLoadSuccess");
        this.activity.runOnUiThread(new LoadSuccessRunnable(this));
    }

    @JavascriptInterface
    public void onRedirectView(String targetUrl, String payUrl) {
        Logger.log(TAG, "onRedirectView url=" + targetUrl + ",title=" + payUrl);
        this.activity.runOnUiThread(new RedirectRunnable(this, targetUrl, payUrl));
    }

    @Deprecated
    @JavascriptInterface
    public void openNewFullWebView(String url, String origin) {
        Logger.log(TAG, "openNewFullWebView url=" + url + ",title=" + origin);
        // Like the other events, it hands its two arguments unchanged to a runnable on the UI
        // thread.
        this.activity.runOnUiThread(new OpenFullViewRunnable(this, url, origin));
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Logger.log(TAG, "showToast toast:" + toast);
        Toast.makeText(this.activity, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void webviewBack() {
        Logger.log(TAG, "webviewBack");
        this.activity.runOnUiThread(new BackRunnable(this));
    }

    @JavascriptInterface
    public void webviewClose() {
        Logger.log(TAG, "webviewClose");
        this.activity.runOnUiThread(new CloseRunnable(this));
    }
}
