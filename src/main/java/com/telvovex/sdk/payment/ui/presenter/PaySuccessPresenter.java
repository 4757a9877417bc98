package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.payment.ui.view.PaySuccessFragment;

import java.lang.ref.WeakReference;

/**
 * 支付成功页
 */
public final class PaySuccessPresenter {
    final WeakReference<PaySuccessFragment> view;

    public PaySuccessPresenter(PaySuccessFragment fragment) {
        this.view = new WeakReference<PaySuccessFragment>(fragment);
    }
}
