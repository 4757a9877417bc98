/*
 * Resumes UserModule.loginWithToken after SDK initialization. On success the stored user entity is
 * logged in through the controller with the caller's callback. On failure the request token is
 * cleared and code 1112 is reported, as in LoginCheckEntityCallback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class LoginWithTokenCallback implements ResultCallback<KSUserEntity> {

    private UserModule owner;
    private KSUserEntity entity;
    private ResultCallback callback;

    LoginWithTokenCallback(UserModule userContext, KSUserEntity userEntity, ResultCallback callback0) {
        owner = userContext;
        entity = userEntity;
        callback = callback0;

    }

    @Override
    public final void finish(Result<KSUserEntity> result) {
        if (result.getCode() == 0) {
            owner.userApi.login(entity, callback);
        } else {
            SessionTracker.getInstance().recordEvent("ctx_fail_login_check");
            // The null check covers a missing current user; clearing the token keeps isLoggedIn
            // false until initialization succeeds again.
            if (owner.getUser() != null) {
                owner.getUser().setRequestToken(null);
            }
            Result<?> r = new Result(1112, result.resolveMessage());
            owner.notifyResult(callback, r);
        }

    }
}
