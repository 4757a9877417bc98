/*
 * Resumes UserModule.autoLogin after SDK initialization. On success the controller's auto-login
 * runs with the caller's callback. Otherwise a failure event is recorded, the request token is
 * cleared and the caller gets code 1122 with the failed result's message.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class LoginCheckCallback implements ResultCallback<KSUserEntity> {

    private UserModule owner;
    private ResultCallback callback;

    LoginCheckCallback(UserModule userContext, ResultCallback callback0) {
        owner = userContext;
        callback = callback0;
    }

    @Override
    public final void finish(Result<KSUserEntity> result) {
        if (result.getCode() == 0) {
            owner.userApi.autoLogin(callback);
        } else {
            SessionTracker.getInstance().recordEvent("ctx_fail_login_check");
            if (owner.getUser() != null) {
                // Without a request token isLoggedIn returns false, so a retry runs initialization
                // again.
                owner.getUser().setRequestToken(null);
            }
            Result<?> r = new Result(1122, result.resolveMessage());
            owner.notifyResult(callback, r);
        }
    
   }
}
