/*
 * Chrome client that logs each page-load progress value, stores a clamped copy in the fragment's
 * tabIndex and shows it on the host page's progress bar.
 */
package com.telvovex.sdk.payment.ui.view;

import android.webkit.WebView;

import com.telvovex.sdk.share.ui.view.LoggingWebChromeClient;
import com.telvovex.sdk.utils.Logger;

final class GiftWebChromeClient extends LoggingWebChromeClient
{
    private GiftWebViewFragment fragment;

    GiftWebChromeClient(GiftWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        Logger.debug(GiftWebViewFragment.TAG2, "newProgress="+newProgress);
        fragment.tabIndex = newProgress;
        // Clamped to 10..50: progress 5 shows as 10, 30 as 30 and 80 as 50; only values from 11 to
        // 50 pass unchanged.
        if (newProgress <= 10) {
            fragment.tabIndex = 10;
        }
        if (newProgress > 50) {
            fragment.tabIndex = 50;
        }
        fragment.setProgress(fragment.pageHost.getProgressBar(), fragment.tabIndex);
    }
}
