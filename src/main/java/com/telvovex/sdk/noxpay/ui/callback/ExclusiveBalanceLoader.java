package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class ExclusiveBalanceLoader extends PageLoader<KSAppUserExclusiveEntity> {
    ExclusiveBalanceLoader(UserCenterController controller) {
        super();
        owner = controller;
    }

    final UserCenterController owner;

    @Override
    public final void load() {
        loadState = 0;
        owner.wealthContext.queryExclusiveBalanceList(new ExclusiveBalanceCallback(this));
    }
}
