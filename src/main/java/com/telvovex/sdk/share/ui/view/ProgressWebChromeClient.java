/*
 * Forwards WebView load progress to the fragment's progress bar, never showing less than 20.
 */
package com.telvovex.sdk.share.ui.view;

import android.webkit.WebView;

final class ProgressWebChromeClient extends LoggingWebChromeClient {
    private CommonWebViewFragment fragment;

    ProgressWebChromeClient(final CommonWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Floor of 20 keeps some progress visible from the start: a report of 5 shows as 20, while
        // 45 shows as 45.
        if (newProgress <= 20) {
            CommonWebViewFragment webViewFragment = fragment;
            webViewFragment.setProgress(webViewFragment.params.getProgressBar(), 20);
            return;
        }
        CommonWebViewFragment webViewFragment2 = fragment;
        webViewFragment2.setProgress(webViewFragment2.params.getProgressBar(), newProgress);
    }
}
