package com.telvovex.sdk.user.token;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.utils.Logger;

/**
 * 凭据刷新完成后：成功则执行排队的请求，失败则清空队列并让原请求失败
 */
final class RetryTask implements ResultCallback {

    private ExecuteTaskCallback parent;

    RetryTask(ExecuteTaskCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(Response response) {
        Logger.debug(UserSession.TAG, "refresh token success, run queued tasks");
        synchronized (parent.owner) {
            parent.owner.filterEnabled = false;
            parent.owner.taskQueue.executeAll();
        }
    }

    @Override
    public final void onFailure(Response response) {
        Logger.debug(UserSession.TAG, "refresh token fail:" + response.getCode());
        synchronized (parent.owner) {
            parent.owner.filterEnabled = false;
            parent.owner.taskQueue.clear();
        }
        parent.callback.onFailure(response);
    }
}
