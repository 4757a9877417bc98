package com.telvovex.sdk.share.ui.model;

import com.miralor.client.entity.KSUserEntity;

import java.io.Serializable;

/**
 * 修改密码页面的数据：当前账号及旧、新密码
 */
public final class ModifyPassModel implements Serializable {

    private KSUserEntity user;

    public KSUserEntity getUser() {
        return user;
    }

    public void setUser(KSUserEntity user) {
        this.user = user;
    }
}
