/*
 * Handles replies for later pages of the exclusive deal log, sent by ExclusiveLogMoreTask. On code
 * 0 it stores the logs and notifies the fragment without emptying the more-logs list. Instead of
 * hiding progress, it always clears the fragment's needsRefresh field once the reply arrives.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

final class ExclusiveLogMoreCallback implements ResultCallback<KSAppUserExclusiveLogEntity> {
    private ExclusiveLogMoreTask task;

    ExclusiveLogMoreCallback(ExclusiveLogMoreTask task) {
        this.task = task;
    }

    @Override
    public final void finish(Result<KSAppUserExclusiveLogEntity> result) {
        Logger.log(ExclusiveLogPresenter.TAG, "exclusiveDealLog status:" + result.getCode());
        if (task.owner.fragment.get() != null){
            task.flags |= task.primaryFlag;
            if (result.getCode() == 0){
                task.flags |= task.secondaryFlag;
                task.owner.fragment.get().getLogModel().setLogs(result.getItems());
                task.owner.fragment.get().onDataLoaded();
            }else{
                task.owner.fragment.get().getDialogHelper().showMessage(result.resolveMessage());
            }

            // The field is reset on success and on failure alike, but only while the fragment is
            // still held.
            task.owner.fragment.get().needsRefresh = false;
        }


    }
}
