/*
 * Completes the access-token step of a token refresh. On a non-empty reply it copies the new
 * access token, its expiry, the uid and the public key into the given user. It stores that user in
 * the session context and reports code 0 with it.
 */
package com.telvovex.sdk.user.token;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

final class AccessTokenCallback implements ResultCallback<KSUserEntity> {

    private RefreshAccessTokenCallback parent;
    private KSUserEntity user;

    AccessTokenCallback(RefreshAccessTokenCallback callback, KSUserEntity user) {
        this.parent = callback;
        this.user = user;
    }


    @Override
    public final void onSuccess(Response<KSUserEntity> resp) {
        List<KSUserEntity> userList = resp.getItems();
        // A success with no items is treated as a failure. With a success code of 0, the caller
        // therefore receives 1118.
        if (userList == null || userList.isEmpty()) {
            onFailure(resp);
            return;
        }
        KSUserEntity tmpUser = userList.get(0);
        this.user.setAccessToken(tmpUser.getAccessToken());
        this.user.setAccessTokenExpires(tmpUser.getAccessTokenExpires());
        this.user.setUid(tmpUser.getUid());
        this.user.setPublicKey(tmpUser.getPublicKey());
        parent.owner.context.setUser(this.user);

        Result loginResult = new Result(0);
        loginResult.setObject(user);

        UserSession.notifyResult(parent.callback, loginResult);
    }

    @Override
    public final void onFailure(Response<KSUserEntity> resp) {
        Logger.debug(UserSession.TAG, "refreshAccessToken Fail");
        Result<KSUserEntity> result = null;
        // Codes 1115 and 0 both map to 1118. Any other code passes through with the server
        // message.
        if (resp.getCode() == 1115 || resp.getCode() == 0) {
            result = new Result(1118, resp.getMessage());
        } else {
            result = new Result(resp.getCode(), resp.getMessage());
        }
        UserSession.notifyResult(parent.callback, result);
    }
}
