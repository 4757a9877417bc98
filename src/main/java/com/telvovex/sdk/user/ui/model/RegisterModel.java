package com.telvovex.sdk.user.ui.model;

import com.miralor.client.entity.KSUserEntity;

/**
 * 注册页面的数据：注册的账号和注册方式
 */
public final class RegisterModel {

    /**
     * 注册方式
     */
    public enum Type {
        MOBILE, ACCOUNT
    }

    private KSUserEntity userEntity;

    private Type type;

    public KSUserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(KSUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public Type getType() {
        return type;
    }

    public void setRegisterType(Type type) {
        this.type = type;
    }
}
