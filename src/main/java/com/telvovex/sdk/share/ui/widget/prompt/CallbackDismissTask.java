package com.telvovex.sdk.share.ui.widget.prompt;

import com.telvovex.sdk.common.ui.listener.PromptCallback;

final class CallbackDismissTask implements Runnable {
    private CommonPrompt prompt;
    private PromptCallback callback;

    CallbackDismissTask(CommonPrompt prompt, PromptCallback callback) {
        this.prompt = prompt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        prompt.dismiss();
        callback.onFinish();
    }
}
