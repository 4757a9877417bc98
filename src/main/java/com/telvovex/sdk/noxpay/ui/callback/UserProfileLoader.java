package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSUserEntity;

final class UserProfileLoader extends PageLoader<KSUserEntity> {
    UserProfileLoader(UserCenterController controller) {
        super();
        owner = controller;
    }

    final UserCenterController owner;

    @Override
    public final void load() {
        loadState = 0;
        owner.userModule.getUserProfile(new UserProfileCallback(this));
    }
}
