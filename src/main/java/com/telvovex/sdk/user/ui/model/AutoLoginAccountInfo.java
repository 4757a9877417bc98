package com.telvovex.sdk.user.ui.model;

import com.miralor.client.entity.KSUserEntity;

/**
 * 自动登录的账号
 */
public final class AutoLoginAccountInfo {

    private KSUserEntity user;

    public KSUserEntity getUser() {
        return user;
    }

    public void setUser(KSUserEntity user) {
        this.user = user;
    }
}
