package com.telvovex.sdk.user;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * 查询用户状态的回调
 */
final class UserStateListener implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {

    private UserController owner;
    private ResultCallback callback;

    UserStateListener(UserController owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSUserEntity> response) {
        List<KSUserEntity> items = response.getItems();
        Result<KSUserEntity> result = new Result<KSUserEntity>(0);
        if (items != null && !items.isEmpty()) {
            result.setObject(items.get(0));
        }
        owner.sendResult(callback, result);
    }

    @Override
    public final void onFailure(Response<KSUserEntity> response) {
        owner.sendResult(callback, new Result<KSUserEntity>(response.getCode(), response.getMessage()));
    }
}
