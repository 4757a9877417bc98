package com.telvovex.sdk.user.ui.model;

import com.miralor.client.entity.KSUserEntity;

/**
 * 找回密码-重置密码的账号
 */
public final class ResetPasswordEntity {

    private KSUserEntity user;

    public KSUserEntity getUser() {
        return user;
    }

    public void setEntity(KSUserEntity user) {
        this.user = user;
    }
}
