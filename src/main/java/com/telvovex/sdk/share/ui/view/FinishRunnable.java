package com.telvovex.sdk.share.ui.view;

// JS onFinished on the UI thread
final class FinishRunnable implements Runnable {
    private WebAppInterface webAppInterface;

    FinishRunnable(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
    }

    @Override
    public final void run() {
        webAppInterface.webAppWrapper.closePage();
    }
}
