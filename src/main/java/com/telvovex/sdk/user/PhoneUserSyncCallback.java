package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

/**
 * 手机号注册后同步登录信息的回调，只记录结果
 */
final class PhoneUserSyncCallback implements ResultCallback<KSUserEntity> {

    private PhoneRegisterListener owner;

    PhoneUserSyncCallback(PhoneRegisterListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Response<KSUserEntity> response) {
        Logger.debug("user_sync", "phone register sync success");
    }

    @Override
    public final void onFailure(Response<KSUserEntity> response) {
        Logger.debug("user_sync", "phone register sync fail:" + response.getCode());
    }
}
