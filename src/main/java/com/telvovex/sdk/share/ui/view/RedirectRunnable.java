package com.telvovex.sdk.share.ui.view;

// JS onRedirectView on the UI thread
final class RedirectRunnable implements Runnable {
    private WebAppInterface webAppInterface;
    private String url;
    private String title;

    RedirectRunnable(WebAppInterface webAppInterface, String url, String title) {
        this.webAppInterface = webAppInterface;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        webAppInterface.webAppWrapper.handleAction(url, title);
    }
}
