package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.miralor.client.entity.KSUserEntity;

import java.io.Serializable;

/**
 * 找回密码-输入手机号的数据
 */
public final class FindPassInputTelModel implements Serializable {

    private KSUserEntity entity;

    private NoxConfigEntity config;

    public KSUserEntity getEntity() {
        return entity;
    }

    public void setEntity(KSUserEntity entity) {
        this.entity = entity;
    }

    public NoxConfigEntity getConfig() {
        return config;
    }

    public void setConfig(NoxConfigEntity config) {
        this.config = config;
    }

    /**
     * 收不到验证码时的联系方式（客服QQ）
     */
    public String getHintText() {
        return config == null ? null : config.getQq();
    }
}
