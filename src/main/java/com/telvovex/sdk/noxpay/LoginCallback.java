/*
 * Continues init after the user module finishes. On code 0 it runs an InitCallable for the app
 * entity synchronously, with an InitCallback that reaches back through this object. On failure it
 * reports 1006 to the caller, if one was given.
 */
package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.plugin.callable.InitCallable;
import com.miralor.client.entity.KSUserEntity;

final class LoginCallback implements ResultCallback<KSUserEntity> {
    /**
     * Both fields are package-visible so ForceUpgradeCallback can reach the caller's callback
     * through the InitCallback owner.
     */
    final NoxSdkContext sdkContext;
    final ResultCallback callback;

    LoginCallback(NoxSdkContext sdkContext, ResultCallback callback) {
        this.sdkContext = sdkContext;
        this.callback = callback;
    }

    @Override
    public final void finish(Result<KSUserEntity> retType) {
        if (retType.getCode() == 0) {
            InitCallable callable
                    = new InitCallable(
                        this.sdkContext, this.sdkContext.getAppEntity(),
                        new InitCallback(this));
            callable.run();
        } else {
            Result<NoxConfigEntity> retType1 = new Result<>(1006);
            if (this.callback != null) {
                this.callback.finish(retType1);
            }
        }
    }
}
