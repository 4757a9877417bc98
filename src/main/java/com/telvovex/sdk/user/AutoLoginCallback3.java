/*
 * Finishes an auto-login attempt. On code 0 it ends the "exit_auto_login" tracked action and posts
 * a code-0 result holding copyCurrentUser() to the callback. On any other code it replaces the
 * module's user with one holding only the old request token and public key. It then sends message
 * 207 to the module's handler, with the callback wrapped by wrapLoginCallback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class AutoLoginCallback3 implements ResultCallback<KSUserEntity> {
    @Override
    public final void finish(Result<KSUserEntity> result) {
        if (result.getCode() == 0) {
            SessionTracker.getInstance().endAction("exit_auto_login");
            Result<Object> success = new Result<Object>(0);
            KSUserEntity copy = this.owner.copyCurrentUser();

            success.setObject(copy);
            this.owner.postResult(this.callback, success);
        } else {
            KSUserEntity loginUser;

            // 自动登陆失败，只保留请求凭据
            loginUser = new KSUserEntity();
            loginUser.setRequestToken(this.owner.getUser().getRequestToken());
            loginUser.setPublicKey(this.owner.getUser().getPublicKey());
            this.owner.setUser(loginUser);

            this.owner.handler.obtainMessage(207, new ResultBuilder<ResultCallback>(null, this.owner.wrapLoginCallback(callback))).sendToTarget();
        }
    }

    AutoLoginCallback3(UserModule userModule, ResultCallback resultCallback) {
        this.owner = userModule;
        this.callback = resultCallback;
    }

    private UserModule owner;
    private ResultCallback callback;
}
