/*
 * Turns WebView page events into a single success-or-failure report to a NoticeCallbacks listener,
 * remembering whether an error code arrived before the page finished.
 */
package com.telvovex.sdk.share.ui.view;

import android.webkit.WebView;

import com.telvovex.sdk.share.ui.callback.NoticeCallbacks;
import com.telvovex.sdk.utils.Logger;

public class LoadStateWebViewClient extends LoggingWebViewClient {
    private static final String TAG = LoadStateWebViewClient.class.getName();
    private NoticeCallbacks listener;
    private int errorCode = 0;
    /**
     * Latch: once true, onPageFinished reports nothing more, and markLoaded sets it early to
     * silence the report.
     */
    private boolean loaded = false;

    public final void setListener(NoticeCallbacks listener) {
        this.listener = listener;
    }

    // the argument is ignored; the client is always marked as loaded
    public final void markLoaded(boolean value) {
        this.loaded = true;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // While no listener is set nothing is reported and the latch stays open.
        if (this.listener != null && !this.loaded) {
            this.loaded = true;
            // Zero means no error code was recorded; any nonzero code received earlier turns this
            // finish into onLoadFailed.
            if (this.errorCode == 0) {
                Logger.log(TAG, "onLoadSuccess");
                this.listener.onLoadSucceeded();
                return;
            }
            Logger.log(TAG, "onLoadError");
            this.listener.onLoadFailed();
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode2, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode2, description, failingUrl);
        // Only this int-code overload records a code, and nothing resets it.
        this.errorCode = errorCode2;
    }
}
