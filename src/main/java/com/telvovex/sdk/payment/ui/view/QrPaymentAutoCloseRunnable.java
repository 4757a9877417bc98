package com.telvovex.sdk.payment.ui.view;

/**
 * 扫码支付超时：提示关闭后返回收银台
 */
final class QrPaymentAutoCloseRunnable implements Runnable
{
    private QrPaymentCountdownRunnable countdown;

    QrPaymentAutoCloseRunnable(QrPaymentCountdownRunnable countdown)
    {
        this.countdown = countdown;
    }

    @Override
    public final void run()
    {
        countdown.fragment.onBackPressed();
    }
}
