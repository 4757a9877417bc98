/*
 * Hands a finished intermediate user request back to the controller. Success and failure alike
 * call onLoginCompleted with the original request and result callback. The response passed in is
 * never read, so the outcome of this step does not change what happens next.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * 无论成功失败都转交原始请求的回调
 */
final class ForwardCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {

    /**
     * 用户服务类
     */
    private UserController userService;

    /**
     * 完成后转交的原始请求
     */
    private Response request;

    /**
     * 结果回调处理类
     */
    private ResultCallback callback;

    /**
     * 创建回调
     */
    ForwardCallback(UserController userService, Response request, ResultCallback callback) {
        this.userService = userService;
        this.request = request;
        this.callback = callback;
    }

    /**
     * 成功回调
     */
    @Override
    public final void onSuccess(final Response<KSUserEntity> response) {
        userService.onLoginCompleted(request, callback);
    }

    /**
     * 失败回调
     */
    @Override
    public final void onFailure(final Response<KSUserEntity> response) {
        // A failure here still completes the original login flow, exactly as success does.
        userService.onLoginCompleted(request, callback);
    }
}
