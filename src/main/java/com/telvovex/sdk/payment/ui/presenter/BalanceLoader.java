package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSBalanceEntity;

/**
 * 收银台：获取夜神币余额
 */
final class BalanceLoader extends PageLoader<KSBalanceEntity> {
    final ConsumePresenter presenter;

    BalanceLoader(ConsumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        state = 0;
        presenter.wealthContext.queryBalance(new BalanceCallback(this));
    }
}
