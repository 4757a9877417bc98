/*
 * Second stage of an access-token refresh, run after a request token has been fetched. On code 0
 * it reads the last stored user and copies the context user's request token and public key onto
 * it. It then asks UserRequest for an access token, and AccessTokenCallback finishes the chain.
 * Without a stored user it reports 1112, and a non-zero code is passed on unchanged.
 */
package com.telvovex.sdk.user.token;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class RefreshAccessTokenCallback implements ResultCallback<KSUserEntity> {
    final UserSession owner;
    final ResultCallback callback;

    RefreshAccessTokenCallback(UserSession session, ResultCallback callback) {
        this.owner = session;
        this.callback = callback;
    }

    @Override
    public final void finish(Result<KSUserEntity> result) {
        if (result.getCode() == 0) {
            Logger.debug(UserSession.TAG, "refreshAccessToken Success");
            KSUserEntity currentUser = UserSession.getLocalUserForDisplay(this.owner);

            if (currentUser == null) {
                Result res = new Result(1112);
                UserSession.notifyResult(this.callback, res);
            } else {
                KSUserEntity copyUser = this.owner.context.getUser();
                currentUser.setRequestToken(copyUser.getRequestToken());
                currentUser.setPublicKey(copyUser.getPublicKey());
                this.owner.userRequest.getAccessToken(currentUser, new AccessTokenCallback(this, copyUser));
            }

        } else {
            this.callback.finish(result);
        }
    }
}
