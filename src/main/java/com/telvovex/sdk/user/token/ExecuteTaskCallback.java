/*
 * Wraps the caller's callback for requests run through UserSession.execute and retries on token
 * errors. Success passes straight through. Any of six token-related codes re-creates the task and
 * queues the copy with the original entity and callback. If no refresh is under way, it also
 * raises the session's filterEnabled flag and starts a refresh through postExecute with a
 * RetryTask. Other codes fail the caller at once.
 */
package com.telvovex.sdk.user.token;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSBaseEntity;

final class ExecuteTaskCallback implements ResultCallback {
    final UserSession owner;
    final ResultCallback callback;
    private NoxRequestTask task;
    private KSBaseEntity entity;

    ExecuteTaskCallback(UserSession session, ResultCallback callback, NoxRequestTask task,
                        KSBaseEntity entity) {
        this.owner = session;
        this.callback = callback;
        this.task = task;
        this.entity = entity;
    }

    @Override
    public final void onSuccess(Response response) {
        this.callback.onSuccess(response);
    }

    @Override
    public final void onFailure(Response response) {
        switch (response.getCode()) {
            case 1009:
            case 1114:
            case 10004:
            case 10022:
            case 100203:
            case 100204:

                // queue a fresh copy of the task and refresh the tokens once
                RetryTask callback = new RetryTask(this);
                // Holding the session's monitor makes the check-and-set of filterEnabled atomic
                // with the enqueue. Of several concurrent failures, only the first starts a
                // refresh, while each one still queues its own retry.
                synchronized (this.owner) {
                    NoxRequestTask clonedTask = this.owner.createTask(this.task);
                    if (clonedTask != null)
                        this.owner.doExecuteTask(clonedTask, this.entity, this.callback, true);

                    if (!this.owner.filterEnabled) {
                        Logger.debug(UserSession.TAG, "executeTask: enableFilter ");
                        this.owner.filterEnabled = true;
                        this.owner.postExecute(callback, response.getCode());
                    }
                }
                break;
            default:
                this.callback.onFailure(response);
        }
    }
}
