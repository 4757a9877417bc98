package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class UserLoginCallback implements ResultCallback {

    private UserModule host;

    private KSUserEntity user;

    private ResultCallback callback;

    UserLoginCallback(UserModule host, KSUserEntity user, ResultCallback callback) {
        this.host = host;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public final void finish(Result result) {
        if (result.getCode() == 0) {
            host.userApi.checkPhone(user, callback);
        } else {
            Result result2 = new Result<>(1103, result.getMessage());
            host.notifyResult(callback, result2);
        }
    }
}
