package com.telvovex.sdk.share.ui.view;

// JS webviewBack on the UI thread
final class BackRunnable implements Runnable {
    private WebAppInterface webAppInterface;

    BackRunnable(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
    }

    @Override
    public final void run() {
        webAppInterface.webAppWrapper.handleWebViewBack();
    }
}
