package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;

final class HeartBeatListener implements ResultCallback {

    private UserModule host;

    private ResultCallback callback;

    HeartBeatListener(UserModule host, ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void finish(Result result) {
        if (result.getCode() != 0) {
            host.clearUser();
            String msg;
            // these codes carry their text in the detail message
            if (result.getCode() == 10156 || result.getCode() == 10157
                    || result.getCode() == 10158 || result.getCode() == 10159) {
                msg = result.getMessage();
            } else {
                msg = result.getMessage();
            }
            NoxViewLauncher.getInstance().showAntiIndulgence(host.getContext(), msg);
        }
        if (callback != null) {
            callback.finish(result);
        }
    }
}
