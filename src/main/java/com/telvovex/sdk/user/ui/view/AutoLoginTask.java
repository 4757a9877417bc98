package com.telvovex.sdk.user.ui.view;

/**
 * 提示显示一段时间后开始自动登录
 */
final class AutoLoginTask implements Runnable {
    private AutoLoginPrompt prompt;

    AutoLoginTask(AutoLoginPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        prompt.presenter.autoLogin();
    }
}
