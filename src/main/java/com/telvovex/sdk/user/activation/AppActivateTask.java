/*
 * Shows an activation notice for one launch entity and can chain to a fallback task, so notices
 * are shown one after another. If there is no activity URL, run finishes at once with code 0.
 * Otherwise it opens the notice through NoxViewLauncher with an ActivateCallback, which later runs
 * the fallback or finishes the callback.
 */
package com.telvovex.sdk.user.activation;

import com.telvovex.sdk.common.task.PluginTask;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

public final class AppActivateTask implements PluginTask {

    private AppContext context;

    private KSAppActiveLaunchEntity launchEntity;

    /**
     * This field is package-visible so ActivateCallback can finish it. ActivateCallback replaces a
     * fallback's callback through setCallback to carry the chain on.
     */
    ResultCallback callback;

    AppActivateTask fallback;

    public AppActivateTask(AppContext context, KSAppActiveLaunchEntity launchEntity
            , ResultCallback callback, AppActivateTask fallback){
        this.context = context;
        this.launchEntity = launchEntity;
        this.callback = callback;
        this.fallback = fallback;
    }

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public final void setFallback(AppActivateTask fallback) {
        this.fallback = fallback;

    }

    @Override
    public final void run() {

        // Without an activity URL there is nothing to show
        if(this.launchEntity == null
                || this.launchEntity.getActUrl() == null
                || "".equals(this.launchEntity.getActUrl())){

            callback.finish(new Result(0));
            return;
        }

        NoxViewLauncher.getInstance().showNotice(this.context.getActivity(), this.launchEntity,
                new ActivateCallback(this));
    }
}
