package com.telvovex.sdk.share.ui.view;

// JS onLoadError on the UI thread
final class LoadErrorRunnable implements Runnable {
    private WebAppInterface webAppInterface;

    LoadErrorRunnable(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
    }

    @Override
    public final void run() {
        webAppInterface.webAppWrapper.onHidden();
    }
}
