/*
 * Logs each WebView page, resource and error event before passing it on to the base WebViewClient,
 * and routes every navigation: hosts approved by WebHelper load inside the same WebView, and any
 * other URL is handed to an external app through a VIEW intent. Subclasses override these
 * callbacks and call super to keep the logging.
 */
package com.telvovex.sdk.share.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.utils.Logger;

public class LoggingWebViewClient extends WebViewClient {
    private static final String TAG = LoggingWebViewClient.class.getName();

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        Logger.log(TAG, "onLoadResource:" + url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Logger.log(TAG, "onPageFinished:" + url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        Logger.log(TAG, "onPageStarted:" + url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        Logger.log(TAG, "onReceivedError:errorCode=" + errorCode + ",failingUrl=" + failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The base implementation forwards main-frame errors to the int overload above, which is
        // how subclasses that override only that overload still see them.
        super.onReceivedError(view, request, error);
        Logger.log(TAG, "onReceivedError:request=" + request + ",error=" + error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Logger.log(TAG, "onReceivedHttpError:request=" + request + ",errorResponse=" + errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base implementation cancels the load; this override only adds logging.
        super.onReceivedSslError(view, handler, error);
        Logger.log(TAG, "onReceivedSslError:errorUrl=" + error.getUrl() + ",getPrimaryError=" + error.getPrimaryError());
    }

    // allowed hosts stay in the web view, everything else goes to an external app
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.log(TAG, "shouldOverrideUrlLoading url=" + url);
        if (WebHelper.isAllowedHost(url)) {
            Logger.log(TAG, "secure url!");
            webView.loadUrl(url);
        } else {
            Logger.log(TAG, "not secure url!");
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // NEW_TASK lets startActivity work from the WebView's context even when that context
            // is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.log(TAG, "no app to handle url=" + url);
            }
        }
        // Returning true for every URL stops the WebView from navigating on its own; the allowed
        // branch loads the URL explicitly, so it still opens in place.
        return true;
    }
}
