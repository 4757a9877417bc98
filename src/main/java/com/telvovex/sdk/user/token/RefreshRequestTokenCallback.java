/*
 * Handles the reply to a request-token fetch. On success it copies the new request token, its
 * expiry and the public key onto the context's current user, saves that user back, and reports
 * code 0. On failure it reports 1103 with the server message.
 */
package com.telvovex.sdk.user.token;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class RefreshRequestTokenCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {

    private UserSession owner;
    private ResultCallback callback;

    RefreshRequestTokenCallback(UserSession session, ResultCallback callback) {
        this.owner = session;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSUserEntity> resp) {
        Logger.debug(UserSession.TAG, "refreshRequestToken Success");
        KSUserEntity user = (KSUserEntity) resp.getItems().get(0);
        KSUserEntity currentUser = this.owner.context.getUser();
        currentUser.setRequestToken(user.getRequestToken());
        currentUser.setRequestTokenExpires(user.getRequestTokenExpires());
        currentUser.setPublicKey(user.getPublicKey());
        this.owner.context.setUser(currentUser);
        Result result = new Result(0);
        // The server's reply item, not the updated context user, becomes the result object. Only
        // the first returned item is read.
        result.setObject(user);
        UserSession.notifyResult(this.callback, result);
    }

    @Override
    public final void onFailure(Response<KSUserEntity> resp) {
        Logger.debug(UserSession.TAG, "refreshRequestToken Fail");
        UserSession.notifyResult(this.callback, new Result(1103, resp.getMessage()));
    }
}
