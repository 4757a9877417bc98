/*
 * Receives the exclusive balance list reply for an ExclusiveListTask. While the fragment is alive
 * it sets the primary flag. On code 0 it also sets the secondary flag, stores the items in the
 * exclusive model and shows the list; any other code shows the resolved message. Progress is
 * hidden in both cases.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class ExclusiveListCallback implements ResultCallback<KSAppUserExclusiveEntity> {
    private ExclusiveListTask task;

    ExclusiveListCallback(ExclusiveListTask task) {
        this.task = task;
    }

    @Override
    public final void finish(Result<KSAppUserExclusiveEntity> result) {
        Logger.log(ExclusiveListPresenter.TAG, "exclusiveBalanceList status:" + result.getCode());

        // A cleared weak reference means the screen is gone, so the reply is ignored completely,
        // including the progress step.
        if (task.owner.fragment.get() != null){
            task.flags |= task.primaryFlag;
            if (result.getCode() == 0){
                task.flags |= task.secondaryFlag;
                task.owner.fragment.get().getExclusiveModel().setItems(result.getItems());
                task.owner.fragment.get().showList();
            }else{
                task.owner.fragment.get().getDialogHelper().showMessage(result.resolveMessage());
            }

            task.owner.hideProgress();
        }

    }
}
