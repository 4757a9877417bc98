package com.telvovex.sdk.share.ui.widget.prompt;

final class DismissTask implements Runnable {
    private CommonPrompt prompt;

    DismissTask(CommonPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        prompt.dismiss();
    }
}
