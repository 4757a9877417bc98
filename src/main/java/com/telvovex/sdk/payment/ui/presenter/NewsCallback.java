/*
 * Handles the reply of a full message-list load started by NewsTask. While the fragment is alive
 * it sets the primary flag. On code 0 it also sets the secondary flag, replaces the model's
 * messages, empties the more-messages list and appends the page. Errors go to the toolbar's
 * message display. Progress is hidden afterwards.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppMsgEntity;

final class NewsCallback implements ResultCallback<KSAppMsgEntity> {
    private NewsTask task;

    NewsCallback(NewsTask task) {
        this.task = task;
    }

    @Override
    public final void finish(Result<KSAppMsgEntity> result) {
        Logger.log(NewsLoader.TAG, "appMsgList status:" + result.getCode());

        if (task.owner.fragment.get() != null){
            task.flags |= task.primaryFlag;
            if (result.getCode() == 0){
                task.flags |= task.secondaryFlag;
                task.owner.fragment.get().getModel().setMsgs(result.getItems());
                // Emptying the more-messages list is what separates a full load from
                // NewsMoreCallback, which keeps that list.
                task.owner.fragment.get().getModel().getMoreMsgs().clear();
                task.owner.fragment.get().appendPage();
            }else{
                task.owner.fragment.get().getToolbar().showMessage(result.resolveMessage());
            }

            task.owner.hideProgress();
        }

    }
}
