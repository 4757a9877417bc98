/*
 * Resumes a phone binding after the token login that UserModule.bindAccount runs when no access
 * token is held. A successful login goes on to request a register code for the stored phone and
 * user, and a failed one ends the binding with code 1112.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class BindCheckCallback implements ResultCallback<KSUserEntity> {

    private UserModule owner;
    private KSUserEntity entity;
    private String phone;
    private ResultCallback callback;

    BindCheckCallback(UserModule userContext, String phoneNumber, KSUserEntity userEntity, ResultCallback callback0) {
        owner = userContext;
        phone = phoneNumber;
        entity = userEntity;
        callback = callback0;

    }

    @Override
    public final void finish(Result<KSUserEntity> result) {
        if (result.getCode() == 0) {
            owner.userApi.requestRegisterCode(phone, entity, callback);
        } else {
            if (owner.getUser() != null) {
                // Clearing the request token makes isLoggedIn false, so the next operation runs
                // SDK initialization again.
                owner.getUser().setRequestToken(null);
            }
            Result<?> r = new Result(1112, result.resolveMessage());
            owner.notifyResult(callback, r);
        }

    }
}
