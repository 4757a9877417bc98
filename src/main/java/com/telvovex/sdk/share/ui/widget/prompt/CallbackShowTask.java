package com.telvovex.sdk.share.ui.widget.prompt;

import com.telvovex.sdk.common.ui.listener.PromptCallback;

// shows the prompt, then dismisses it after the delay and tells the callback
final class CallbackShowTask implements Runnable {
    private CommonPrompt prompt;
    private PromptCallback callback;

    CallbackShowTask(CommonPrompt prompt, PromptCallback callback) {
        this.prompt = prompt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        prompt.innerShow(false);
        prompt.delayDismiss(callback);
    }
}
