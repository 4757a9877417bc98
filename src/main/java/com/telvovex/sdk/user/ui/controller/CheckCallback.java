/*
 * Acts as a page loader whose load asks the UserModule registered under "user_context" to refresh
 * the token, with a CheckResultListener handling the result. proceed hands control on to the
 * owning controller's check-finish loader.
 */
package com.telvovex.sdk.user.ui.controller;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserModule;
import com.miralor.client.entity.KSUserCheckEntity;

/**
 * 资料完善回调
 */
final class CheckCallback extends PageLoader<KSUserCheckEntity> {
    final CompleteInfoController owner;

    CheckCallback(CompleteInfoController contextImpl) {
        this.owner = contextImpl;
    }

    @Override
    public final void load() {
        ((UserModule) ContextRegistry.getContext("user_context")).refreshToken(new CheckResultListener(this));
    }

    /**
     * 继续执行检测完成后的回调
     */
    public final void proceed() {
        // getCheckCallback creates the finishing loader on first use, so proceed works even if
        // nothing has asked for it before.
        owner.getCheckCallback().load();
    }
}
