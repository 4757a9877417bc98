package com.telvovex.sdk.user;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * 刷新访问凭据的回调：保存新的访问凭据
 */
final class RefreshTokenCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {

    private UserController manager;
    private ResultCallback callback;

    RefreshTokenCallback(UserController manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSUserEntity> response) {
        List<KSUserEntity> items = response.getItems();
        if (items == null || items.isEmpty()) {
            onFailure(response);
            return;
        }
        KSUserEntity token = items.get(0);
        KSUserEntity current = manager.appContext.getUser();
        current.setAccessToken(token.getAccessToken());
        current.setAccessTokenExpires(token.getAccessTokenExpires());
        current.setUid(token.getUid());
        Result<KSUserEntity> result = new Result<KSUserEntity>(0);
        result.setObject(token);
        manager.sendResult(callback, result);
    }

    @Override
    public final void onFailure(Response<KSUserEntity> response) {
        manager.sendResult(callback, new Result<KSUserEntity>(response.getCode(), response.getMessage()));
    }
}
