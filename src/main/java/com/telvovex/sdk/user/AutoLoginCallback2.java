package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;

final class AutoLoginCallback2 implements ResultCallback {

    private UserModule host;
    private ResultCallback callback;

    AutoLoginCallback2(UserModule host, ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void finish(Result result) {
        if (result.getCode() == 0) {
            host.userApi.getUserProfile(callback);
        } else {
            SessionTracker.getInstance().recordEvent("ctx_fail_auto_login");
            Result result2 = new Result<>(1131, result.getMessage());
            host.deliverResult(callback, result2);
        }
    }
}
