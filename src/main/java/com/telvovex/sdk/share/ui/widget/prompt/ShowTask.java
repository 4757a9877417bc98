package com.telvovex.sdk.share.ui.widget.prompt;

final class ShowTask implements Runnable {
    private CommonPrompt prompt;
    private boolean autoDismiss;

    ShowTask(CommonPrompt prompt, boolean autoDismiss) {
        this.prompt = prompt;
        this.autoDismiss = autoDismiss;
    }

    @Override
    public final void run() {
        prompt.innerShow(autoDismiss);
    }
}
