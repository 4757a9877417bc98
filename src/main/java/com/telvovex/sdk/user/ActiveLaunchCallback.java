package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.activation.AppActivateTask;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

import java.util.ArrayList;
import java.util.List;

final class ActiveLaunchCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSAppActiveLaunchEntity> {

    private UserModule host;
    private ResultCallback callback;

    ActiveLaunchCallback(UserModule host, ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSAppActiveLaunchEntity> response) {
        SessionTracker.getInstance().recordEvent("ctx_act_dis_ok");
        List<KSAppActiveLaunchEntity> list = response == null ? null : response.getItems();
        if (list != null && list.size() > 0) {
            List<AppActivateTask> tasks = new ArrayList<>();
            for (KSAppActiveLaunchEntity entity : list) {
                tasks.add(new AppActivateTask(host, entity, callback, null));
            }
            if (tasks.size() > 0) {
                // chain each task to the next one, then start the first
                for (int i = 0; i < tasks.size() - 1; ) {
                    AppActivateTask task = tasks.get(i++);
                    if (i < tasks.size()) {
                        task.setFallback(tasks.get(i));
                    }
                }
                tasks.get(0).run();
            }
        } else {
            callback.finish(new Result(0));
        }
    }

    @Override
    public final void onFailure(Response<KSAppActiveLaunchEntity> response) {
        SessionTracker.getInstance().recordEvent("ctx_act_dis_fail");
        callback.finish(new Result(0));
    }
}
