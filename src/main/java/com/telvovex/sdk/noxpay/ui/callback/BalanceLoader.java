package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSBalanceEntity;

final class BalanceLoader extends PageLoader<KSBalanceEntity> {
    BalanceLoader(UserCenterController controller) {
        super();
        owner = controller;
    }

    final UserCenterController owner;

    @Override
    public final void load() {
        loadState = 0;
        owner.wealthContext.queryBalance(new BalanceCallback(this));
    }
}
