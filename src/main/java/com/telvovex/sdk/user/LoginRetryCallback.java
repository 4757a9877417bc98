/*
 * Continues after an earlier user request. On code 0 it registers a new entity built from the
 * cached user's name and password, passing along the same callback. On any other code it reports
 * code 1103 with the failed result's message.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * 成功后用当前用户信息继续请求的回调处理类
 */
final class LoginRetryCallback implements ResultCallback<KSUserEntity> {
    /**
     * 用户服务类
     */
    private UserController userService;

    /**
     * 结果回调处理类
     */
    private ResultCallback callback;

    /**
     * 创建回调
     */
    LoginRetryCallback(UserController userService, ResultCallback callback) {
        this.userService = userService;
        this.callback = callback;
    }

    /**
     * 成功时用当前用户名和密码继续处理
     */
    @Override
    public final void finish(Result<KSUserEntity> result) {
        // Only code 0 counts as success. The credentials come from the user cached in the
        // UserModule app context, not from the result.
        if (result.getCode() == 0) {
            KSUserEntity entity = new KSUserEntity();
            entity.setUserName(((UserModule) userService.appContext).getUser().getUserName());
            entity.setPassword(((UserModule) userService.appContext).getUser().getPassword());
            userService.register(entity, callback);
            return;
        }
        // 失败时设置错误码并返回
        Result failure = new Result(1103, result.resolveMessage());
        // The original code is replaced by 1103, while the message comes from
        // result.resolveMessage().
        userService.sendResult(callback, failure);
    }
}
