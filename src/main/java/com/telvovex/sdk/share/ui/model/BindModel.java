package com.telvovex.sdk.share.ui.model;

import com.miralor.client.entity.KSUserEntity;

/**
 * 绑定手机号页面的数据：要绑定的手机号和验证码、提示文字
 */
public final class BindModel {

    private KSUserEntity userEntity;

    private String alertMessage;

    public KSUserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(KSUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }
}
