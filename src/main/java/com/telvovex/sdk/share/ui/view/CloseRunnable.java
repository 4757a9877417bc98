package com.telvovex.sdk.share.ui.view;

// JS webviewClose on the UI thread
final class CloseRunnable implements Runnable {
    private WebAppInterface webAppInterface;

    CloseRunnable(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
    }

    @Override
    public final void run() {
        webAppInterface.webAppWrapper.onBackPressed();
    }
}
