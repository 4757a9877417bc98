package com.telvovex.sdk.common.ui.launcher;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.callback.ResultCallback;

final class UserCenterCallback implements ResultCallback {
    UserCenterCallback(NoxViewLauncher scheduler) {
    }

    @Override
    public final void onFinish(Result result) {
        // 结束埋点（进入时为 entry_ball）
        SessionTracker.getInstance().endAction("exit_ball");
    }
}
