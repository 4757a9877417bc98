package com.telvovex.sdk.ui.ball.controller;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;

/**
 * 未读消息同步结束：刷新红点
 */
final class MsgSyncCallback implements ResultCallback {
    private FloatWindowManager manager;

    MsgSyncCallback(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void finish(Result result) {
        Logger.log(FloatWindowManager.TAG, "syncAppMsgUcList status:" + result.getCode());
        manager.refreshUnreadState();
    }
}
