package com.telvovex.sdk.share.ui.view;

// JS openNewFullWebView on the UI thread
final class OpenFullViewRunnable implements Runnable {
    private WebAppInterface webAppInterface;
    private String url;
    private String title;

    OpenFullViewRunnable(WebAppInterface webAppInterface, String url, String title) {
        this.webAppInterface = webAppInterface;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        webAppInterface.webAppWrapper.handleMessage(url, title);
    }
}
