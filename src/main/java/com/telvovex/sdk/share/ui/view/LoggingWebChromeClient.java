package com.telvovex.sdk.share.ui.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telvovex.sdk.utils.Logger;

public class LoggingWebChromeClient extends WebChromeClient {
    private static final String TAG = LoggingWebChromeClient.class.getName();

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        Logger.log(TAG, "onProgressChanged:" + newProgress);
    }
}
