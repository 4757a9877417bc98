package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;

/**
 * 收银台：获取消费返利活动
 */
final class ConsumeRebateLoader extends PageLoader<KSAppActiveConsumeRebateEntity> {
    final ConsumePresenter presenter;

    ConsumeRebateLoader(ConsumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        state = 0;
        presenter.paymentContext.queryConsumeRebate(new ConsumeRebateCallback(this));
    }
}
