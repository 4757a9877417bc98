package com.telvovex.sdk.user.ui.view;

/**
 * 用户名输入框获得焦点
 */
final class NameFieldTask implements Runnable {
    private NameRegisterPanel panel;

    NameFieldTask(NameRegisterPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.nameEdit.requestFocus();
    }
}
