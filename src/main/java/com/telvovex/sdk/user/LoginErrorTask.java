package com.telvovex.sdk.user;

import com.telvovex.sdk.config.callback.ResultCallback;

/**
 * 登录返回 1113（请求凭据失效）时，重新获取请求凭据后再次登录
 */
final class LoginErrorTask implements Runnable {

    private UserController manager;
    private ResultCallback callback;

    LoginErrorTask(UserController manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        manager.startSession(new LoginRetryCallback(manager, callback));
    }
}
