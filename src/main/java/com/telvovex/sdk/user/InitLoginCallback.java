/*
 * Second step of SDK initialization. When the session request answers, the request token, its
 * expiry and the public key are copied onto the owner's current user, which is what isLoggedIn
 * checks. The parent's callback then gets code 0 or 1103.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class InitLoginCallback implements ResultCallback<KSUserEntity> {

    private InitFinishCallback parent;

    InitLoginCallback(InitFinishCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void finish(Result<KSUserEntity> result) {
        if (result.getCode() == 0) {
            KSUserEntity src = result.getObject();
            // Only these three fields are written, so the rest of the current user, such as an
            // access token, stays as it was.
            KSUserEntity user = parent.owner.getUser();
            user.setRequestToken(src.getRequestToken());
            user.setRequestTokenExpires(src.getRequestTokenExpires());
            user.setPublicKey(src.getPublicKey());
            parent.owner.setUser(user);
            parent.owner.notifyResult(parent.callback, new Result<KSUserEntity>(0));
        } else {
            Result<?> r = new Result(1103, result.resolveMessage());
            parent.owner.notifyResult(parent.callback, r);
        }
    }
}
