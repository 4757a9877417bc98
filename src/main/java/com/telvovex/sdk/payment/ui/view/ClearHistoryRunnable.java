/*
 * Runnable that, when run, clears the back and forward history of the web view owned by the
 * GiftWebViewFragment it was built with.
 */
package com.telvovex.sdk.payment.ui.view;

final class ClearHistoryRunnable implements Runnable
{
    private GiftWebViewFragment fragment;

    ClearHistoryRunnable(GiftWebViewFragment fragment) {
        this.fragment = fragment;
    }

    //清理 webview 加载历史
    @Override
    public final void run() {
        fragment.webView.clearHistory();
    }
}
