package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.user.UserModule;
import com.miralor.client.entity.KSUserEntity;

/**
 * 用户中心注销后通知游戏注册的注销监听（UserModule 消息 103）
 */
final class LogoutHandler {

    private UserModule userModule;

    LogoutHandler(UserModule userModule) {
        this.userModule = userModule;
    }

    final void handleResult(Result<KSUserEntity> result) {
        userModule.getHandler().obtainMessage(103, result.getObject()).sendToTarget();
    }
}
