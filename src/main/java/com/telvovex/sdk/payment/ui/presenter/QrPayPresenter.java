package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * 微信支付：查询订单的支付结果
 */
final class QrPayPresenter extends PageLoader<KSConsumeEntity> {
    final ConsumePresenter presenter;

    QrPayPresenter(ConsumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        presenter.paymentContext.bindPayResultService(presenter.view.get().getModel().getConsumeEntity(),
                new BindPayCallback(this));
    }
}
