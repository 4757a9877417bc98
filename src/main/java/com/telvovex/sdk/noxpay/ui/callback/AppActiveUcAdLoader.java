package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSAppActiveUcAdEntity;

final class AppActiveUcAdLoader extends PageLoader<KSAppActiveUcAdEntity> {
    AppActiveUcAdLoader(UserCenterController controller) {
        super();
        owner = controller;
    }

    final UserCenterController owner;

    @Override
    public final void load() {
        loadState = 0;
        owner.loaderContext.queryActiveAd(new AppActiveUcAdCallback(this));
    }
}
