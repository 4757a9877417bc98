/*
 * Hosts an H5 game in a full-screen WebView and bridges the page to a channel SDK for login,
 * payment, role-data reporting and lifecycle events. onCreate fills static configuration fields
 * from readDataByParams, then x5AInit configures the WebView, registers the SDK callback and
 * initialises the SDK, and loadForURL builds the game URL and loads it. The page calls native code
 * through the "wst" JavaScript interface (login, pay, report data, logout, close). The SDK answers
 * through the ICHOverallCallInter callback, which pushes results back into the page as JavaScript:
 * URLs. Activity lifecycle, permission, intent and activity-result events are forwarded to the
 * ElritraZzSDK singleton, and Back either walks WebView history or starts the exit flow.
 */
package com.elritra.sdk.hh.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.du.ch.elritra.R;
import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ChPayBean;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.inter.ICHOverallCallInter;
import com.elritra.elritra.sdk.plugin.ElritraSYSAnalytics;
import com.elritra.elritra.sdk.plugin.ElritraSYSPay;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.CZPermissionDialog;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;
import com.elritra.elritra.sdk.utils.PhoneWindowManagerUtils;
import com.elritra.elritra.sdk.utils.ResourceUtils;
import com.elritra.elritra.sdk.utils.TestLog;
import com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils;
import com.elritra.elritra.sdk.view.BaseFunction;
import com.elritra.elritra.sdk.view.GameExitDialog;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class X5WebView extends Activity implements View.OnClickListener {
    /**
     * These fields are static, so they outlive one activity instance; readDataByParams only
     * overwrites appId and channel when either is still null.
     */
    static String channelName;
    static String appId;
    static String channel;
    static String imageURL;
    /**
     * Sent to the page as the needbtn query parameter and replaced by the YElritraNEED config
     * value when that map is read.
     */
    static String needLoginBtn = "true";
    private static String defaultHostUrl = "http://h5host.example";
    /**
     * Set by onCallResult codes 1 and 2, but loginZzz sets it to true itself before testing it.
     */
    private static boolean isInitPt;
    /**
     * Default game address; readDataByParams replaces it with one of three config values chosen by
     * loadURLType before any URL is built.
     */
    private static String loadGameAddr = "https://h5.game.example/login.html";
    public static int SCREEN_ORIENTATION_Heng1Shu2 = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    protected WebView pWebView;
    BaseFunction baseFunction;
    Activity mActivity;
    private ObSDKHelper obSDKHelper;
    /**
     * Lets onPageFinishedVv act only on the first finished page load of this activity instance.
     */
    private boolean isFirst = true;
    /**
     * "1" selects the YElritraHSA address and the GameExitDialog path in onKeyDown; any other
     * value, including this default "3", pulls appId and channel from the SDK and exits through
     * ElritraSYSUser.
     */
    String loadURLType = "3";
    /**
     * Only "1" switches the activity to landscape; the value is re-read from config in
     * readDataByParams.
     */
    String screen = "0";
    /**
     * Run in the page after a logout or account switch, once the game URL has been reloaded, so
     * the page closes its current game frame.
     */
    public static String CLOSE_FINAL = "JavaScript:closeIframe();";
    /**
     * When false, loginZzz goes straight to ElritraSYSUser.login(); when true, it first shows the
     * CZPermissionDialog consent flow.
     */
    private boolean isShowWeiDuanYS = false;
    /**
     * Filled in on a background thread by PhoneInfoUtil.getNetIp() inside the consent flow of
     * loginZzz.
     */
    String mIp = "";

    /**
     * Page titles are only logged, and alert() calls from the page are shown as a native dialog.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.getInstance().d("" + title);
        }

        // 这段代码是弹框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Shows the page's alert text in a non-cancelable native dialog whose confirm button
            // only closes it.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            // Confirms the JsResult at once, before the user taps the button, so the page's
            // alert() call returns immediately and script keeps running. Returning true tells the
            // WebView its own alert UI is not needed.
            result.confirm();
            return true;
        }
    };
    /**
     * The full game URL with query parameters, set in loadForURL and reloaded by the logout and
     * account-switch callbacks.
     */
    String urlFinally = "";


    /**
     * 编辑WebView高度
     */
    private void editWebViewHeight() {
        // Sets the WebView height to the window height reported by PhoneWindowManagerUtils. The
        // cast only works while the WebView sits directly inside a LinearLayout.
        int screen_Height = PhoneWindowManagerUtils.getInstance(mActivity).getWindowHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pWebView.getLayoutParams();
        layoutParams.height = screen_Height;
        pWebView.setLayoutParams(layoutParams);
    }

    /**
     * Configures settings, listeners and clients on pWebView. It must run after setContentView has
     * bound pWebView, which x5AInit guarantees by being called from onCreate.
     */
    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pWebView.getSettings().setSafeBrowsingEnabled(false);
        }
        pWebView.setBackgroundColor(Color.WHITE);
        pWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 支持js
        pWebView.getSettings().setJavaScriptEnabled(true);
        //编码
        pWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        pWebView.getSettings().setTextZoom(100);
        pWebView.getSettings().setLoadWithOverviewMode(true);
        pWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 滚动条
        pWebView.setVerticalScrollBarEnabled(false);
        pWebView.getSettings().setDomStorageEnabled(true);
        pWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        pWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        pWebView.getSettings().setUseWideViewPort(true);
        pWebView.getSettings().setSupportZoom(false);
        //显示放大缩小 controler
        pWebView.getSettings().setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        pWebView.getSettings().setDisplayZoomControls(false);
        pWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        pWebView.getSettings().supportMultipleWindows();

        pWebView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        pWebView.getSettings().setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        pWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        pWebView.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        pWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        pWebView.setVerticalScrollBarEnabled(false);// 滚动条
        pWebView.setHorizontalScrollBarEnabled(false);// 滚动条

        pWebView.setFocusable(true); // 设置支持获取手势焦点。
        pWebView.setLongClickable(true);
        // Consuming every long press stops the WebView from starting its own text-selection or
        // context action.
        pWebView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {

                        return true;
                    }
                });
        // The WebView does not download anything itself; each download URL is handed to whichever
        // app handles ACTION_VIEW, and a failure such as no matching app is only logged.
        pWebView.setDownloadListener(
                new DownloadListener() {
                    public void onDownloadStart(
                            String url,
                            String userAgent,
                            String contentDisposition,
                            String mimetype,
                            long contentLength) {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            LogUtils.getInstance().e("" + e.getMessage());
                        }
                    }
                });

        // Exposes the inner JavascriptInterface to page script as window.wst, so the page calls
        // wst.login1go(), wst.loadPayBox(json) and the other annotated methods.
        pWebView.addJavascriptInterface(new JavascriptInterface(mActivity), "wst");

        // Picks the default zoom from screen density: 240 dpi gives FAR, 160 dpi gives MEDIUM, and
        // every other density, for example 480 dpi, gives CLOSE.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        if (densityDpi == 240) {
            pWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            pWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            pWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        // Shared by the page callbacks below for the loading dialog; onDestroy sets it to null so
        // a pending timer task skips its hide call.
        baseFunction = new BaseFunction();
        pWebView.setWebViewClient(
                new WebViewClient() {
                    // Hides the loading dialog as soon as any page finishes loading, then runs the
                    // first-load hook. Exceptions are logged so a failing dialog cannot break page
                    // loading.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        try {
                            LogUtils.getInstance().d("onPageFinished-url " + url);

                            baseFunction.hideProgressDialog(ElritraZzSDK.getInstance().getActivity());
                            onPageFinishedVv();
                        } catch (Exception e) {
                            LogUtils.getInstance().e(e.getMessage() + " -");
                        }
                    }

                    // Shows a loading dialog on each page start and schedules a new Timer that
                    // hides it after 4000 ms. The dialog therefore closes even when onPageFinished
                    // never arrives.
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        try {
                            super.onPageStarted(view, url, favicon);

                            baseFunction.showProgressDialog(ElritraZzSDK.getInstance().getActivity(), "努力加载中…");
                            // The TimerTask runs on the timer's own background thread, not the UI
                            // thread; it re-checks baseFunction because onDestroy may already have
                            // cleared it.
                            new Timer().schedule(
                                    new TimerTask() {
                                        @Override
                                        public void run() {
                                            if (baseFunction != null)
                                                baseFunction.hideProgressDialog(ElritraZzSDK.getInstance().getActivity());
                                        }
                                    },
                                    4000);
                        } catch (Exception e) {
                            LogUtils.getInstance().e(e.getMessage() + " -");
                        }
                    }

                    // An HTTP error response for any resource only hides the loading dialog; the
                    // page stays as it is.
                    @Override
                    public void onReceivedHttpError(
                            WebView webView,
                            WebResourceRequest request,
                            WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(webView, request, errorResponse);
                        int statusCode = errorResponse.getStatusCode();

                        if (baseFunction != null) baseFunction.hideProgressDialog();
                    }

                    // On any SSL error the dialog is hidden and the handler is cancelled, so the
                    // load of that resource is aborted.
                    @Override
                    public void onReceivedSslError(
                            WebView view, final SslErrorHandler handler, SslError error) {
                        try {
                            if (baseFunction != null)
                                baseFunction.hideProgressDialog(ElritraZzSDK.getInstance().getActivity());
                            handler.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Posts a runnable to the WebView's queue on the first finished page only,
                    // then clears isFirst so later page loads skip it.
                    private void onPageFinishedVv() {
                        if (isFirst) {

                            pWebView.post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                            isFirst = false;
                        }

                    }

                    public boolean parseScheme(String url) {
                        if (url.contains("platformapi/startapp")) {
                            return true;
                        } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO
                                && url.contains("platformapi")
                                && url.contains("startapp")) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                    // Returning false for http and https lets the WebView load them in place;
                    // every other scheme is routed to native apps through intents below.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.i("test", "demo pay  .Open()");
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            return false;
                        }
                        try {
                            // For schemes other than tel, weixin, alipays and upwrp, only
                            // app-launch links are turned into intents; everything else, and a
                            // link whose intent cannot be parsed or started, is left to the
                            // default WebViewClient behaviour.
                            if (!(url.startsWith("tel:")
                                    || url.startsWith("weixin:")
                                    || url.startsWith("alipays:")
                                    || url.startsWith("upwrp:"))) {
                                if (parseScheme(url)) {
                                    Log.i("test", "demo pay 进入了打开app");
                                    try {

                                        // The URL is parsed as an intent: URI; the BROWSABLE
                                        // category is added and any explicit component is cleared,
                                        // so the intent can only resolve to activities that accept
                                        // browsable links.
                                        Intent intent = Intent.parseUri(url,
                                                Intent.URI_INTENT_SCHEME);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setComponent(null);
                                        mActivity.startActivity(intent);
                                        return true;
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    Log.i("test", "进入了打开else");
                                    if (url.startsWith("https://wx.tenpay.com")) {
                                    }
                                }
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        } catch (Exception e) {
                            Log.i("test", "demo pay error:" + e.getMessage());
                            e.printStackTrace();
                            return false;
                        }
                        // Reached only for tel, weixin, alipays and upwrp URLs. Every path here
                        // returns true, so the WebView never tries to load these schemes itself.
                        try {
                            // 支付宝
                            //2.参数：如果Scheme是“alipays”，则继续判断是如果没有装支付宝客户端
                            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                                Log.i("test", "demo pay 先解析alipay");
                                try {
                                    mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                                } catch (Exception e) {
                                    // When no app takes the alipays link, the user is offered to
                                    // open the https download page in a browser or cancel.
                                    new AlertDialog.Builder(mActivity)
                                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                                            .setPositiveButton("立即安装",
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                                            Log.i("test", "demo pay alipay--------<>" + alipayUrl);
                                                            mActivity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                                        }
                                                    }).setNegativeButton("取消", null).show();
                                }
                                return true;
                            } else {
                                // tel, weixin and upwrp links are passed as they stand to whatever
                                // app handles ACTION_VIEW for that scheme.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                Log.i("test", "demo pay 解析到其它app打开");
                                mActivity.startActivity(intent);
                                return true;
                            }
                        } catch (Exception e) {
                            // If no app can handle the link, a toast asks the user to install the
                            // client, and the URL is still reported as handled.
                            try {
                                Toast.makeText(mActivity, "请先安装客户端App后再支付！", Toast.LENGTH_LONG).show();
                                return true;
                            } catch (Exception ex) {
                                Log.i("test", "demo pay error:" + ex.getMessage());
                                ex.printStackTrace();
                                return false;
                            }
                        }
                    }

                });

        pWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pWebView.setWebChromeClient(webChromeClient);
    }

    /**
     * The callback is set before init() and onCreate(), so any result those calls report has a
     * receiver. Most callbacks hop to the UI thread before touching pWebView.
     */
    private void initYinHuSDKZZZ() {

        ElritraZzSDK.getInstance().setOverallCall(new ICHOverallCallInter() {
            @Override
            public void onLogout() {
                // On logout the game URL is reloaded and CLOSE_FINAL is then run, so the page
                // returns to its start screen without the old session.
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        LogUtils.getInstance().i("个人中心退出帐号成功");
                        pWebView.loadUrl(urlFinally);
                        pWebView.evaluateJavascript(CLOSE_FINAL, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功:" + s);
                            }
                        });
                    }
                });

            }

            @Override
            public void onLoginCallResult(final String result) {
                ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d("The sdk login result is : SDK 登录成功:" + result);
                    }
                });
            }

            @Override
            public void onCallResult(final int code, final String result) {
                ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d(code + " onResult:" + result);
                        // Only codes 1 and 2 change state, through isInitPt, and code 8 also logs
                        // the user out of analytics; all other codes, including unknown ones, are
                        // logged only.
                        switch (code) {
                            case 1:  //初始化成功

                                LogUtils.getInstance().d("result info:初始化成功 :" + result);
                                isInitPt = true;
                                break;
                            case 2: //初始化失败

                                LogUtils.getInstance().d("result info:初始化失败:" + result);
                                isInitPt = false;
                                break;
                            case 4://登录成功

                                LogUtils.getInstance().d("result info:登录成功:" + result);
                                break;
                            case 5://登录失败

                                LogUtils.getInstance().d("result info:登录失败:" + result);
                                break;
                            case 8://退出成功

                                LogUtils.getInstance().d("result info:退出成功:" + result);
                                ElritraSYSAnalytics.getInstance().logout();
                                break;
                            case 10://支付成功

                                LogUtils.getInstance().d("result info:支付成功:" + result);
                                break;
                            case 11://支付失败

                                LogUtils.getInstance().d("result info:支付失败:" + result);
                                break;
                            case 23://分享成功
                                LogUtils.getInstance().d("result info:分享成功:" + result);
                                break;
                            case 24://分享失败
                                LogUtils.getInstance().d("result info:分享失败:" + result);
                                break;
                            default:
                                LogUtils.getInstance().d("result info:其它:" + result);
                                break;
                        }
                    }
                });

            }

            @Override
            public void onPayResult(ChPayBean payBean) {

            }

            // Delivers the SDK login outcome to the page; on success it calls the page's login()
            // function with the user id, token, extension and suid.
            @Override
            public void onTruthResult(final LoginBean bean) {
                ElritraZzSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.isSuc()) {
                            LogUtils.getInstance().i("获取Token成功");
                            LogUtils.getInstance().i("获取userid成功" + ":" + bean.getUserID());
                            LogUtils.getInstance().i("获取suserid成功" + ":" + bean.getSuid());
                            LogUtils.getInstance().i("获取username成功" + ":" + bean.getUsername());
                            LogUtils.getInstance().i("pWebView" + ":" + pWebView);
                            try {
                                // When CODE_SPECIAL_SDKUSERID is 0 the SDK user id is sent as the
                                // first argument; otherwise the suid fills both the first and the
                                // last slot.
                                if (ElritraZzSDK.CODE_SPECIAL_SDKUSERID == 0) {
                                    pWebView.loadUrl("JavaScript:login('" + bean.getUserID() + "','" + bean.getToken() + "','" + bean.getExtension() + "','" + bean.getSuid() + "');");
                                } else {
                                    pWebView.loadUrl("JavaScript:login('" + bean.getSuid() + "','" + bean.getToken() + "','" + bean.getExtension() + "','" + bean.getSuid() + "');");
                                }
                            } catch (Exception e) {
                                // If building or loading the four-argument call throws, a
                                // three-argument login() with the suid first is tried instead.
                                pWebView.loadUrl("JavaScript:login('" + bean.getSuid() + "','" + bean.getToken() + "','" + bean.getExtension() + "');");
                            }
                        } else {
                            LogUtils.getInstance().i("获取Token失败");
                        }

                    }
                });
            }

            @Override
            public void onSwitchoverAccount(final String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("退出当前游戏界面，切换帐号并登录成功：" + result);
                    }
                });

            }

            // Account switch without a result string behaves like onLogout: the game URL is
            // reloaded and CLOSE_FINAL is run.
            @Override
            public void onSwitchoverAccount() {


                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功");
                        LogUtils.getInstance().i("个人中心退出帐号成功");
                        pWebView.loadUrl(urlFinally);
                        pWebView.evaluateJavascript(CLOSE_FINAL, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功:" + s);
                            }
                        });
                    }
                });
            }

            @Override
            public void onAffirmQuit() {
            }

            @Override
            public void onCancelQuit() {
            }

            @Override
            public void onKeyDowns(int code, KeyEvent event) {

            }
        });
        // Initialisation comes before the SDK's own onCreate hook.
        ElritraZzSDK.getInstance().init(mActivity);

        ElritraZzSDK.getInstance().onCreate();
        Log.i("test", "main===>oncreate()");

    }

    /**
     * Builds urlFinally from loadGameAddr and the static config fields and loads it. When the
     * activity is recreated with a saved bundle nothing is loaded here; onRestoreInstanceState
     * restores the WebView history instead.
     */
    private void loadForURL(Bundle bundle) {
        try {
            // The channel name comes from an asset file and has its last character removed, for
            // example "abc\n" becomes "abc". An empty file makes substring throw, which is caught
            // below and shown as an error toast.
            channelName = PhoneInfoUtil.getFromAssets("ELRITRA_CONFIGS.ini");
            channelName = channelName.substring(0, channelName.length() - 1);
            LogUtils.getInstance().i("channelName---------->" + channelName);
            LogUtils.getInstance().i("loadGameAddr---------->" + loadGameAddr);
            StringBuilder newURL = new StringBuilder();
            // Example with appId "10", channel "7", image "img", channelName "abc" and
            // needLoginBtn "true":
            // address?gameId=10&channelId=7&image=img&channelName=abc&needbtn=true&typecz=0.
            urlFinally = (loadGameAddr.trim() + "?gameId=" + appId + "&channelId=" + channel + "&image=" + imageURL + "&channelName=" + channelName + "&needbtn=" + needLoginBtn + "&typecz=" + 0);
            LogUtils.getInstance().i("show=========>" + urlFinally);
            if (bundle == null) {
                Log.i("test", "demo bundle is None…Go");
                // onCreate has normally filled appId already; if it is still empty the config is
                // read again and the URL is rebuilt with the new values before loading.
                if (TextUtils.isEmpty(appId)) {
                    readDataByParams();
                    newURL.append(loadGameAddr.trim() + "?gameId=" + appId + "&channelId=" + channel + "&image=" + imageURL + "&channelName=" + channelName + "&needbtn=" + needLoginBtn + "&typecz=" + 0);
                    urlFinally = (loadGameAddr.trim() + "?gameId=" + appId + "&channelId=" + channel + "&image=" + imageURL + "&channelName=" + channelName + "&needbtn=" + needLoginBtn + "&typecz=" + 0);
                    pWebView.loadUrl(newURL.toString());
                } else {
                    pWebView.loadUrl(urlFinally);
                }

            } else {
                Log.i("test", "demo bundle is Done…");
            }
        } catch (Exception e) {
            // Any failure in building or loading the URL is logged and reported to the user by a
            // short toast; the WebView stays blank.
            LogUtils.getInstance().e("" + e.getMessage());
            Toast.makeText(getApplicationContext(), "提示：出错,请及时联系相关客服人员", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Overwrites appId and channel with the values held by the SDK; readDataByParams calls this
     * for every load type except "1".
     */
    private void loadYHSDK_SYSTEM() {
        appId = ElritraZzSDK.getInstance().getAppID();
        channel = ElritraZzSDK.getInstance().getCurrChannel();
        Log.w("test", "加载：========>>>>>>" + appId + "..." + channel);
    }

    /**
     * Starts the channel login, called from the page through login1go. isInitPt is set just before
     * the check, so login proceeds whatever onCallResult recorded.
     */
    private void loginZzz() {
        isInitPt = true;
        Log.i("test", "demo 渠道已初始化，可以登录" + isInitPt);
        if (isInitPt == true) {
            Log.i("test", "demo 渠道已初始化，可以登录");
            if (isShowWeiDuanYS == false) {
                Log.i("test", "不使用demo的隐私协议，直接使用渠道的隐私协议");
                ElritraSYSUser.getInstance().login();
            } else {
                //判断是否显示微端
                CZPermissionDialog.doShowWeiDuan(mActivity, "", new DialogInterface.OnClickListener() {

                    //同意进入游戏
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Consent branch: stores the "UN18SHOW" preference, then in finally sends
                        // device data to the page and starts the login, so a failed save does not
                        // stop login.
                        try {
                            //保存隐私锁头
                            CHSharedPreferencess.saveSharedPreferences(mActivity, "UN18SHOW", "666");
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            //上报给H5
                            new Thread(new Runnable() {
                                // The public IP lookup runs on its own thread because it goes over
                                // the network, which Android forbids on the UI thread.
                                public void run() {
                                    mIp = PhoneInfoUtil.getNetIp();
                                }
                            }).start();
                            LogUtils.getInstance().e("------imei--- = " + mIp);
                            // Device details reach the page by calling its getImei, getIp, getOAID
                            // and getModel functions through JavaScript: URLs.
                            pWebView.loadUrl("JavaScript:getImei('" + PhoneInfoUtil.getIMEI(mActivity) + "');");
                            pWebView.loadUrl("JavaScript:getIp('" + mIp + "');");
                            pWebView.loadUrl("JavaScript:getOAID('" + Phone2InfoUtils.mOAID + "');");
                            // Spaces in the phone model are replaced by hyphens before it is put
                            // inside the quoted JavaScript argument, for example "A B" becomes
                            // "A-B".
                            String phoneModel = PhoneInfoUtil.getPhoneModel().replaceAll(" ", "-");
                            pWebView.loadUrl("JavaScript:getModel('" + phoneModel + "');");

                            // The "xsgdshow" preference is saved before login, and login runs in
                            // finally so it happens even when saving throws.
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        CHSharedPreferencess.saveSharedPreferences(mActivity, "xsgdshow", "520");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        ElritraSYSUser.getInstance().login();
                                    }
                                }
                            });
                        }

                    }
                }, new DialogInterface.OnClickListener() {

                    /*拒绝的回调*/
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Declining still saves "xsgdshow" and starts the login, so the user
                        // reaches login either way.
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    CHSharedPreferencess.saveSharedPreferences(mActivity, "xsgdshow", "520");
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                } finally {
                                    ElritraSYSUser.getInstance().login();
                                }
                            }
                        });

                    }
                }, new CZPermissionDialog.PromptedOnClickListener() {

                    @Override
                    public void onClick() {
                        // The third listener starts the login directly without saving any
                        // preference.
                        ElritraSYSUser.getInstance().login();
                    }
                });
            }
        } else {
            Log.i("test", "demo 渠道未初始化，不予登录");
            isInitPt = true;
        }
    }

    /**
     * Time of the previous isFastClick call in milliseconds, shared by all instances because it is
     * static.
     */
    private static long lastClickTime;
    private static int spaceTime = 1000;

    /**
     * Reports whether this call came within spaceTime of the previous one, and records the current
     * time on every call. Example: calls at 5000 ms and 5800 ms give true because 800 <= 1000; a
     * next call at 7000 ms gives false. The very first call compares against 0, so it returns
     * false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean result = false;
        if (time - lastClickTime <= spaceTime) {
            result = true;
        } else {
            result = false;
        }
        lastClickTime = time;
        return result;
    }

    /**
     * Turns a role-data JSON string from the page into a UserExtraBean and submits it to the SDK.
     * All nine keys are required; if any is missing the JSONException ends the method without
     * submitting anything.
     */
    protected void sendExtraDatas(String myString) {
        int extra_flag = 0;
        String roleID = "";
        String roleName = "";
        String roleLevel = "";
        String serverID = "";
        String serverName = "";
        String roleVIP = "";
        String rolePowerFighting = "";
        String gold = "";
        try {
            LogUtils.getInstance().i("-->上报start");
            JSONObject obj = new JSONObject(myString);
            extra_flag = obj.getInt("type");
            roleID = obj.getString("roleID");
            roleName = obj.getString("roleName");
            rolePowerFighting = obj.getString("rolePower");
            roleVIP = obj.getString("roleVip");
            serverID = obj.getString("serverID");
            serverName = obj.getString("serverName");
            roleLevel = obj.getString("roleLevel");
            gold = obj.getString("gold");
            LogUtils.getInstance().i("-->上报end");
            // Logs every value in the object, including keys beyond the nine read above.
            for (Iterator iterator = obj.keys(); iterator.hasNext(); ) {

                String jsonKey = (String) iterator.next();

                try {
                    Object jsonValue = obj.get(jsonKey);
                    LogUtils.getInstance().i("-->上报end:" + jsonValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.getInstance().i("-->上报" + e.getMessage());
            return;
        }
        UserExtraBean extraData = new UserExtraBean();
        // Maps the page's type to the SDK data type: 1 gives 4, 0 gives 2, 2 gives 3 and 3 gives
        // 1. Any other type leaves the data type at the bean's default.
        if (extra_flag == 1) {
            extraData.setDataType(4);
        } else if (extra_flag == 0) {
            extraData.setDataType(2);
        } else if (extra_flag == 2) {
            extraData.setDataType(3);
        } else if (extra_flag == 3) {
            extraData.setDataType(1);
        }
        extraData.setServerName(serverName);
        extraData.setRoleID(roleID);
        extraData.setRoleName(roleName);
        extraData.setRoleLevel(roleLevel);
        // gold and serverID must be integer strings; a value such as "1.5" makes Integer.valueOf
        // throw NumberFormatException, which is not caught here and reaches the caller.
        extraData.setMoneyNum(Integer.valueOf(gold));//角色当前余额
        extraData.setOthers(rolePowerFighting);//玩家的评分
        extraData.setRolePowerFighting(rolePowerFighting);//玩家的评分
        extraData.setRoleVIP(roleVIP);
        extraData.setServerID(Integer.valueOf(serverID));
        extraData.setRoleGameName("人物");
        extraData.setGameName("示例游戏");
        LogUtils.getInstance().i("-->上报go");
        // The submit happens on whatever thread called this method; submitDataA calls it directly
        // from the JavaScript bridge thread.
        ElritraSYSUser.getInstance().submitExtraData(extraData);
    }

    /**
     * Builds an ElritraPayParamsBean from the page's order fields and starts the SDK payment on
     * the main thread, then records the amount in analytics.
     */
    private void paySdk(final String money, final String roleid, final String rolename, final String serverid, final String serverName, final String product_name, final String order_id, final String product_desc, final String product_id, final String vip, final String ext) {
        ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ElritraPayParamsBean mPayParams = new ElritraPayParamsBean();
                int price;
                try {
                    // The money string is parsed as a double and truncated to an int, so "12.9"
                    // becomes 12.
                    price = (int) Double.parseDouble(money);
                    mPayParams.setPrice(price);
                } catch (Exception e) {

                    // An unparsable amount sets no price on the bean, but analytics is still told
                    // 0.
                    price = 0;
                    e.printStackTrace();
                }
                mPayParams.setOrderID(order_id);
                mPayParams.setRoleId(roleid);
                mPayParams.setRoleName(rolename);
                //服务器ID
                mPayParams.setServerId(serverid);
                //服务器名称
                mPayParams.setServerName(serverName);
                //购买物品的名称
                mPayParams.setProductName(product_name);
                mPayParams.setProductDesc(product_desc);
                mPayParams.setExtension(ext + "");
                mPayParams.setProductId(product_id);
                mPayParams.setVip(vip);
                ElritraSYSPay.getInstance().pay(mPayParams);
                // The analytics record is made as soon as payment starts, not when the SDK reports
                // success.
                ElritraSYSAnalytics.getInstance().pay(price, 1);
            }
        });

    }

    /**
     * Stores the WebView's back/forward history in the bundle; loadForURL skips loading when such
     * a bundle exists, and onRestoreInstanceState puts the history back.
     */
    @Override
    protected void onSaveInstanceState(Bundle icicle) {
        super.onSaveInstanceState(icicle);
        pWebView.saveState(icicle);
    }

    /**
     * The SDK sees the result before the framework does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ElritraZzSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any view that has this activity as its click listener closes it.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ElritraZzSDK.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Sets up the window and layout, reads the config, then in finally always runs x5AInit, so the
     * WebView and SDK are set up even when reading the config fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(android.R.style.Theme_Light);
        LogUtils.DEBUG_MODES = false;
        TestLog.TESTLOGPRINT = false;
        // screen is still "0" here, so the activity always starts in portrait; readDataByParams
        // switches to landscape afterwards if the config says "1".
        if ("1".equals(screen)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Layout and WebView ids are looked up by name through ResourceUtils, so they must exist
        // under these names in the app's resources.
        setContentView(ResourceUtils.getLayoutId(mActivity, "elritra_wb_load"));
        pWebView = mActivity.findViewById(ResourceUtils.getId(mActivity, "elritra_webview_id_load"));
        try {
            try {
                LogUtils.DEBUG_MODES = false;
                readDataByParams();
            } catch (Exception e) {
                LogUtils.getInstance().e("sorry。game is error.");
            }
        } finally {
            x5AInit(savedInstanceState);

            try {
                Log.i("test", "Save:-微端APK-");
                // Records the "ZJ_WD" preference after initialisation; a failure is only printed.
                CHSharedPreferencess.saveSharedPreferences(mActivity, "ZJ_WD", "1212");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }


    private void setContentViews() {
        LinearLayout layout = new LinearLayout(getApplicationContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setBackground(getDrawable(R.drawable.cz_loading_l));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
    }

    /**
     * The order matters: the WebView must be configured and the SDK callback registered before the
     * game URL is loaded, because the page may call into the bridge at once.
     */
    private void x5AInit(Bundle savedInstanceState) {
        initWebView();
        //初始化P渠道
        initYinHuSDKZZZ();
        loadForURL(savedInstanceState);
    }

    /**
     * The WebView is torn down only if it still exists, and the SDK is told about the destroy in
     * every case.
     */
    @Override
    public void onDestroy() {
        if (pWebView != null) {
            baseFunction.hideProgressDialog(mActivity);
            // Clearing baseFunction makes the 4000 ms timer task from onPageStarted skip its hide
            // call after the activity is gone.
            baseFunction = null;
            pWebView.destroy();
            pWebView = null;
        }
        ElritraZzSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    /**
     * Handles Back: with no WebView history it starts the exit flow, with history the first press
     * goes back one page, and a held Back key with history reaches the exit call below.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {

        Log.i("test", "n onKeyDown():" + i + " :back:" + pWebView.canGoBack());
        if (!pWebView.canGoBack() && i == KeyEvent.KEYCODE_BACK) {
            try {
                Log.i("test", "n onKeyDown close1()" + loadURLType);
                // Load type "1" builds the in-game exit dialog; any other type asks the SDK user
                // plugin to run its exit flow. Both paths consume the key.
                if (loadURLType.trim().equals("1")) {
                    exitExeByH5();
                } else {
                    ElritraSYSUser.getInstance().exit();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (pWebView.canGoBack()
                && i == KeyEvent.KEYCODE_BACK
                && keyEvent.getRepeatCount() == 0) {
            // A repeat count of 0 means only the first press of a held key goes back one page.
            try {
                Log.i("test", "n onKeyDown g、oBack()1");
                pWebView.goBack();
            } catch (Exception e) {
                LogUtils.getInstance().e("" + e.getMessage());
            }
            return true;
        }
        Log.i("test", "n onKeyDown():other1()");
        // Reached for a held Back key with history, and for every other key; only Back triggers
        // the SDK exit.
        if (i == KeyEvent.KEYCODE_BACK) {
            ElritraSYSUser.getInstance().exit();
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Builds a GameExitDialog on the SDK's activity: confirm tells the SDK, finishes that activity
     * and ends the process, while cancel only tells the SDK.
     */
    public void exitExeByH5() {
        GameExitDialog xd = new GameExitDialog(ElritraZzSDK.getInstance().getActivity());
        xd.setPositiveOnClickListener(new View.OnClickListener() { // 点击确认，退出游戏

            @Override
            public void onClick(View v) {
                xd.dismiss();
                ElritraZzSDK.getInstance().onAffirmQuit();
                ElritraZzSDK.getInstance().getActivity().finish();
                // System.exit(0) ends the whole process right after finish(), so no later
                // lifecycle callback can be relied on.
                System.exit(0);
            }
        });
        xd.setNegativeOnClickListener(new View.OnClickListener() { // 点击取消，

            @Override
            public void onClick(View v) {
                xd.dismiss();
                ElritraZzSDK.getInstance().onCancelQuit();
            }
        });
    }

    /**
     * Reads the config map from ObSDKHelper and copies its entries into the static and instance
     * fields. Any exception, such as a missing YElritraTYPE entry, is only printed and leaves the
     * later fields at their previous values.
     */
    private void readDataByParams() {
        try {
            obSDKHelper = new ObSDKHelper();
            // An empty map leaves every field unchanged.
            Map result = obSDKHelper.init(ElritraZzSDK.getInstance().getActivity(), "IMMQYTInfo");
            if (result.size() > 0) {
                ObSDKHelper.show(result);
                // appId and channel from the config are used only while either is still null, so
                // values set by an earlier read or by loadYHSDK_SYSTEM are kept.
                if (appId == null || channel == null) {
                    appId = (String) result.get("YElritraIDS");
                    channel = (String) result.get("YElritraKEY");
                }
                // A screen value of "1" switches to landscape at once; any other value keeps the
                // portrait set in onCreate.
                screen = (String) result.get("YElritraHSP");
                if ("1".equals(screen)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // The load type decides which config entry becomes the game address, and whether
                // appId and channel are then replaced by the SDK's values.
                loadURLType = ((String) result.get("YElritraTYPE")).trim();
                if (loadURLType.equals("1")) {
                    loadGameAddr = ((String) result.get("YElritraHSA"));
                } else if (loadURLType.equals("2")) {
                    loadGameAddr = ((String) result.get("YElritraRSA"));
                    loadYHSDK_SYSTEM();
                } else {
                    loadGameAddr = ((String) result.get("YElritraTSA"));
                    loadYHSDK_SYSTEM();
                }
                // imageURL and needLoginBtn are taken from the map even when those entries are
                // absent, in which case they become null.
                imageURL = ((String) result.get("YElritraIMG"));

                needLoginBtn = ((String) result.get("YElritraNEED"));
                Log.i("test", "是否需要按钮==>" + needLoginBtn);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class JavascriptInterface {

        private Activity context;

        /**
         * With this constructor context stays null, so login1go, both loadPayBox methods and
         * back2Game return without doing anything.
         */
        public JavascriptInterface() {
            super();
        }

        public JavascriptInterface(final Activity context) {
            this.context = context;
        }

        /**
         * Puts a fixed contact text on the clipboard and returns a confirmation message for the
         * page to show.
         */
        @android.webkit.JavascriptInterface
        public String zjcopy() {
            Log.i("test", " load404html");
            ClipboardManager clipboard = (ClipboardManager) X5WebView.this.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建一个新的文本clip对象
            ClipData clip = ClipData.newPlainText("A", "示例VIP客服QQ：10000000");
            //把clip对象放在剪贴板中
            clipboard.setPrimaryClip(clip);
            return "(- 已复制,请打开QQ搜索VIP客服)";
        }

        /**
         * Logs out through the SDK user plugin; the SDK then reports back through onLogout or the
         * result callbacks.
         */
        @android.webkit.JavascriptInterface
        public void closeIframe() {
            Log.i("test", "closeIframe------->");
            ElritraSYSUser.getInstance().logout();
        }

        /**
         * Hands the role-data JSON to sendExtraDatas on the bridge thread, without switching to
         * the UI thread.
         */
        @android.webkit.JavascriptInterface
        public void submitDataA(String jsonObject) {
            Log.i("test", "shangbao------->");
            sendExtraDatas(jsonObject);
        }

        /**
         * Starts the login flow on the UI thread, because loginZzz may show dialogs and touch the
         * WebView.
         */
        @android.webkit.JavascriptInterface
        public void login1go() {
            if (this.context == null) return;
            this.context.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Log.w("test", "lg...");
                            loginZzz();
                        }
                    });
        }

        /**
         * Parses a payment request from the page on the UI thread and passes it to paySdk.
         */
        @android.webkit.JavascriptInterface
        public void loadPayBox(final String jsonStr) {
            if (this.context == null) return;
            this.context.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // money, roleID, roleName, serverID and serverName are required;
                                // if any is missing getString throws and no payment starts. The
                                // remaining fields default to "" through optString.
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                // The order id handed to paySdk comes from the "extension" key,
                                // and "ext" becomes the bean's extension.
                                String money = jsonObject.getString("money");
                                String roleId = jsonObject.getString("roleID");
                                //角色名称
                                String roleName = jsonObject.getString("roleName");
                                //服务器ID
                                String serverId = jsonObject.getString("serverID");
                                //服务器名称
                                String serverName = jsonObject.getString("serverName");
                                //商品名称
                                String productName = jsonObject.optString("productName");
                                //订单ID
                                String orderId = jsonObject.optString("extension");
                                //商品描述
                                String productDesc = jsonObject.optString("productDesc");
                                //商品id
                                String productId = jsonObject.optString("productID");
                                //vip
                                String vip = jsonObject.optString("vip");
                                //扩展信息
                                String ext = jsonObject.optString("ext");

                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + money);
                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + orderId);
                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + roleId);
                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + roleName);
                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + serverId);
                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + serverName);
                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + productName);
                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + productDesc);
                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + productId);
                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + vip);
                                LogUtils.getInstance().i("loadPayBox----------->   msg: " + ext);
                                // An empty or missing product id is replaced by "1", and vip is
                                // always sent as "0".
                                productId = TextUtils.isEmpty(productId) ? "1" : productId;
                                paySdk(money, roleId, roleName, serverId, serverName, productName, orderId, productDesc, productId, "0", ext);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * A call without arguments is not supported and only logs an error on the UI thread.
         */
        @android.webkit.JavascriptInterface
        public void loadPayBox() {
            if (this.context == null) return;
            this.context.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Log.e("test", "---->不支持");
                        }
                    });
        }

        /**
         * Closes this activity on the UI thread at the page's request.
         */
        @android.webkit.JavascriptInterface
        public void back2Game() {
            if (this.context == null) return;

            this.context.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
        }
    }

    /**
     * Each of these forwards its lifecycle or system event to the SDK singleton, either just
     * before or just after the framework call.
     */
    @Override
    public void onNewIntent(Intent intent) {
        ElritraZzSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * Pausing the WebView stops its JavaScript timers and media while the activity is hidden.
     */
    @Override
    public void onPause() {
        // 停止js代码的执行
        pWebView.onPause();
        super.onPause();
        ElritraZzSDK.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("test", "=>APK permission result........");
        ElritraZzSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onRestart() {
        ElritraZzSDK.getInstance().onRestart();
        super.onRestart();
    }

    /**
     * Puts back the WebView history saved by onSaveInstanceState, matching loadForURL skipping the
     * initial load when a bundle is present.
     */
    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        pWebView.restoreState(bundle);
    }

    /**
     * Any exception from resuming the WebView or the SDK is caught and printed, so a failure there
     * does not end the activity.
     */
    @Override
    public void onResume() {
        try {
            pWebView.onResume();
            super.onResume();
            ElritraZzSDK.getInstance().onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Also stores the WebView history for the persistable overload, the same way as the
     * single-bundle version.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle oPersistentState) {
        super.onSaveInstanceState(outState, oPersistentState);
        pWebView.saveState(outState);
    }

    @Override
    public void onStart() {
        ElritraZzSDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        ElritraZzSDK.getInstance().onStop();
        super.onStop();
    }
}
