/*
 * Chains a password-recovery call on the result of an app-level request. Code 1005 passes the
 * stored user and callback to userApi.findPassword. Any other code posts a 1006 result to the
 * callback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;

final class FallbackCallback implements ResultCallback<KSAppEntity> {
    @Override
    public final void finish(Result<KSAppEntity> result) {
        if (result.getCode() == 1005) {
            this.owner.userApi.findPassword(entity, callback);
        } else {
            Result<Object> failure = new Result<Object>(1006);
            this.owner.postResult(callback, failure);
        }
    }

    FallbackCallback(UserModule owner, KSUserEntity entity, ResultCallback callback) {
        this.owner = owner;
        this.entity = entity;
        this.callback = callback;
    }

    private UserModule owner;
    private KSUserEntity entity;
    private ResultCallback callback;
}
