package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

/**
 * 收银台：获取订单可用的优惠券
 */
final class DiscountLoader extends PageLoader<KSAppActiveDiscountUserEntity> {
    final ConsumePresenter presenter;

    DiscountLoader(ConsumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        state = 0;
        presenter.wealthContext.payConsume(presenter.view.get().getModel().getConsumeEntity(), new DiscountCallback(this));
    }
}
