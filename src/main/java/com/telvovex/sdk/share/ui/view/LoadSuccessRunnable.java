package com.telvovex.sdk.share.ui.view;

// JS onLoadSuccess on the UI thread
final class LoadSuccessRunnable implements Runnable {
    private WebAppInterface webAppInterface;

    LoadSuccessRunnable(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
    }

    @Override
    public final void run() {
        webAppInterface.webAppWrapper.onShown();
    }
}
