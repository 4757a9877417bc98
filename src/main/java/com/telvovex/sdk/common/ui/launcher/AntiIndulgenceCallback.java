package com.telvovex.sdk.common.ui.launcher;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.callback.ResultCallback;

final class AntiIndulgenceCallback implements ResultCallback {
    AntiIndulgenceCallback(NoxViewLauncher scheduler) {
    }

    @Override
    public final void onFinish(Result result) {
        // 防沉迷提示没有调用方的回调
    }
}
