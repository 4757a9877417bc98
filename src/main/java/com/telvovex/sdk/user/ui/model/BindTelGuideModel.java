package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSUserEntity;

import java.io.Serializable;

/**
 * 绑定手机号引导的数据：提示文字和要交给游戏的登录结果
 */
public final class BindTelGuideModel implements Serializable {

    private String message;

    private Result<KSUserEntity> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result<KSUserEntity> getResult() {
        return result;
    }

    public void setResultCallback(Result<KSUserEntity> result) {
        this.result = result;
    }
}
