/*
 * Continues an activation chain once a notice finishes. If the task has a fallback, that fallback
 * runs next with a FallbackCallback wrapping this one. Otherwise the task's own callback receives
 * the notice's result.
 */
package com.telvovex.sdk.user.activation;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

final class ActivateCallback implements ResultCallback<KSAppActiveLaunchEntity> {

    final AppActivateTask task;

    ActivateCallback(AppActivateTask task){
        this.task = task;
    }

    @Override
    public final void finish(Result<KSAppActiveLaunchEntity> result) {
        if(this.task.fallback != null){
            this.task.fallback.setCallback(new FallbackCallback(this));
            this.task.fallback.run();
        }else {
            this.task.callback.finish(result);
        }
    }
}
