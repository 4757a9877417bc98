/*
 * Handles the reply to the post-login notice. It records "success" or "fail" under the
 * "post_login" event, then in both cases completes the login with the request and callback held by
 * the parent LoginSyncCallback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSUserEntity;

/**
 * 通知服务器登录成功后的回调处理
 */
final class PostLoginCallback implements ResultCallback<KSUserEntity> {

    /**
     * 上一级调用
     */
    private LoginSyncCallback parent;

    /**
     * 创建回调
     */
    PostLoginCallback(LoginSyncCallback parent) {
        this.parent = parent;
    }

    /**
     * 回调
     */
    @Override
    public final void onSuccess(final Response<KSUserEntity> response) {
        parent.userService.statistics.trackEvent("post_login", "success");
        parent.userService.onLoginCompleted(parent.request, parent.callback);
    }

    @Override
    public final void onFailure(final Response<KSUserEntity> response) {
        // A failed notice is only counted; it does not turn the login into a failure.
        parent.userService.statistics.trackEvent("post_login", "fail");
        parent.userService.onLoginCompleted(parent.request, parent.callback);
    }
}
