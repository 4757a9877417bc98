package com.telvovex.sdk.user;

import android.os.Handler;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.common.result.Result;

final class AppInfoCallback implements ResultCallback {

    private UserModule host;

    private ResultCallback callback;

    AppInfoCallback(UserModule host, ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void finish(Result result) {
        if (result.getCode() == 1005) {
            host.userApi.loadUserList(callback);
        } else {
            host.setErrorCode(1006);
            Handler handler = host.handler;
            handler.obtainMessage(111, new ResultBuilder(host.errorCode, null,
                    callback)).sendToTarget();
        }
    }
}
