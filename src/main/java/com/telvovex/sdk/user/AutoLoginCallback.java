/*
 * Finishes an auto-login that UserModule.loginWithAutoLogin starts. A success is recorded and
 * turned into a copy of the current user. Every result, failed ones included, reaches the caller
 * through the owner's notifyResult.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class AutoLoginCallback implements ResultCallback<KSUserEntity> {

    private UserModule owner;
    private ResultCallback callback;

    AutoLoginCallback(UserModule os, ResultCallback callback0) {
        owner = os;
        callback = callback0;

    }
    @Override
    public final void finish(Result<KSUserEntity> result) {
        if (result.getCode() == 0) {
            SessionTracker.getInstance().recordEvent("ctx_success_auto_login");
            result.setCode(0);
            // The caller gets a new entity holding only uid, access token, user name and channel
            // number, not the entity the server returned.
            result.setObject(owner.copyCurrentUser());
            if (result.getCode() != 1116) {
                NoxViewLauncher.startBallAfterPermission(owner.context, false);
            }
        }
        owner.notifyResult(callback, result);
    }
}
