package com.telvovex.sdk.payment.ui.view;

/**
 * 倒计时结束：关闭支付中提示
 */
final class CountdownEndAction implements Runnable {
    private CountdownTask task;

    CountdownEndAction(CountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.page.loadingView.dismiss();
    }
}
