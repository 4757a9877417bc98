package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

/**
 * 收银台：获取本游戏的专属币
 */
final class ExclusiveBalanceLoader extends PageLoader<KSAppUserExclusiveEntity> {
    final ConsumePresenter presenter;

    ExclusiveBalanceLoader(ConsumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        state = 0;
        presenter.wealthContext.queryExclusiveBalance(new ExclusiveBalanceCallback(this));
    }
}
