package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;

final class LoginCheckCallback2 implements ResultCallback {

    private UserModule host;

    private ResultCallback callback;

    LoginCheckCallback2(UserModule host, ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void finish(Result result) {
        if (result.getCode() == 0) {
            host.userApi.createGuest(callback);
        } else {
            SessionTracker.getInstance().recordEvent("ctx_fail_login_check");
            host.setErrorCode(1103);
            Result result2 = new Result<>(host.errorCode, result.getMessage());
            host.notifyResult(callback, result2);
        }
    }
}
