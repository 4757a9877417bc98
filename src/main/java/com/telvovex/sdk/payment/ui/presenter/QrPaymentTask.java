package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * 扫码支付：查询订单的支付结果
 */
final class QrPaymentTask extends PageLoader<KSConsumeEntity> {
    final QrPaymentPresenter presenter;

    QrPaymentTask(QrPaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        presenter.paymentContext.bindPayResultService(presenter.view.get().getQrModel().getConsumeEntity(),
                new QrPayResultCallback(this));
    }
}
