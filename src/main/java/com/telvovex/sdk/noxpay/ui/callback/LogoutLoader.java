package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSUserEntity;

final class LogoutLoader extends PageLoader<KSUserEntity> {
    LogoutLoader(UserCenterController controller) {
        super();
        owner = controller;
    }

    final UserCenterController owner;

    @Override
    public final void load() {
        loadState = 0;
        owner.userModule.logout(new LogoutCallback(this));
    }
}
