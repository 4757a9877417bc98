package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.ui.view.QrPaymentFragment;

import java.lang.ref.WeakReference;

/**
 * 扫码支付页：显示期间查询订单的支付结果
 */
public final class QrPaymentPresenter {
    static final String tag = QrPaymentPresenter.class.getName();

    final WeakReference<QrPaymentFragment> view;
    final PaymentContext paymentContext;

    public QrPaymentPresenter(QrPaymentFragment fragment) {
        this.view = new WeakReference<QrPaymentFragment>(fragment);
        this.paymentContext = (PaymentContext) ContextRegistry.getContext("payment_context");
    }

    public final void start() {
        new QrPaymentTask(this).load();
    }

    public final void stop() {
        paymentContext.unbindPayService();
    }
}
