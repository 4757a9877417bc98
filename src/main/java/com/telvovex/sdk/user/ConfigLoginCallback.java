package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.miralor.client.entity.KSUserEntity;

final class ConfigLoginCallback implements ResultCallback {

    private UserModule host;

    private KSUserEntity user;

    private ResultCallback callback;

    ConfigLoginCallback(UserModule host, KSUserEntity user, ResultCallback callback) {
        this.host = host;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public final void finish(Result result) {
        if (result.getCode() == 0) {
            host.userApi.changePhonePassword(user, callback);
        } else {
            if (callback != null) {
                Result<NoxConfigEntity> result2 = new Result<>(1103, result.getMessage());
                callback.finish(result2);
            }
        }
    }
}
