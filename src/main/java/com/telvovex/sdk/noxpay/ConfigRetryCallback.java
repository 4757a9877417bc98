/*
 * Wraps the caller's callback for app init. Code 1005 starts the user module's init with a
 * LoginCallback that carries the original callback onward. Every other code passes straight
 * through to the caller unchanged.
 */
package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppEntity;

final class ConfigRetryCallback implements ResultCallback<KSAppEntity> {
    private NoxSdkContext sdkContext;
    private ResultCallback callback;


    ConfigRetryCallback(NoxSdkContext sdkContext, ResultCallback callback) {
        this.sdkContext = sdkContext;
        this.callback = callback;
    }

    @Override
    public final void finish(Result<KSAppEntity> retType) {
        // Code 1005 triggers the user module's init before continuing
        if (retType.getCode() == 1005) {
            this.sdkContext.userContext.initSdk(new LoginCallback(this.sdkContext, this.callback));
        } else {
            this.callback.finish((Result) retType);
        }
    }
}
