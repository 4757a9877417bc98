package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.config.entity.NoxConfigEntity;

final class ConfigLoader extends PageLoader<NoxConfigEntity> {
    ConfigLoader(UserCenterController controller) {
        super();
        owner = controller;
    }

    final UserCenterController owner;

    @Override
    public final void load() {
        loadState = 0;
        owner.configContext.loadConfig(owner.userModule.getAppEntity().getChannelNum(), new ConfigCallback(this));
    }
}
