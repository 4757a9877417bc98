/*
 * Chains userApi.completeRegister on the result of an app-level request, passing the stored user
 * and callback when the code is 1005. Any other code sets the module's error code to 1006 and
 * posts a result built from that field.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;

final class LoginStepCallback implements ResultCallback<KSAppEntity> {
    @Override
    public final void finish(Result<KSAppEntity> config) {
        if (config.getCode() == 1005) {
            owner.userApi.completeRegister(entity, callback);
        } else {
            owner.setErrorCode(1006);
            // Reads the code back from the module field, so the posted result carries the 1006
            // just set.
            Result<Object> result = new Result<Object>(owner.errorCode);
            owner.postResult(callback, result);
        }
    }

    LoginStepCallback(UserModule owner, KSUserEntity entity, ResultCallback callback) {
        this.owner = owner;
        this.entity = entity;
        this.callback = callback;
    }

    private UserModule owner;
    private KSUserEntity entity;
    private ResultCallback callback;
}
