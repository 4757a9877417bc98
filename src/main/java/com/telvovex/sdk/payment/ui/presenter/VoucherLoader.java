package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

/**
 * 收银台：获取订单可用的抵扣券
 */
final class VoucherLoader extends PageLoader<KSAppActiveVoucherUserEntity> {
    final ConsumePresenter presenter;

    VoucherLoader(ConsumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        state = 0;
        presenter.wealthContext.refundConsume(presenter.view.get().getModel().getConsumeEntity(), new VoucherCallback(this));
    }
}
