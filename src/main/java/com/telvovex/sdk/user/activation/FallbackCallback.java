package com.telvovex.sdk.user.activation;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

/**
 * 下一个活动展示完后，把结果交给第一个活动的回调
 */
final class FallbackCallback implements ResultCallback<KSAppActiveLaunchEntity> {

    private ActivateCallback activateCallback;

    FallbackCallback(ActivateCallback activateCallback) {
        this.activateCallback = activateCallback;
    }

    @Override
    public final void finish(Result<KSAppActiveLaunchEntity> result) {
        this.activateCallback.task.callback.finish(result);
    }
}
