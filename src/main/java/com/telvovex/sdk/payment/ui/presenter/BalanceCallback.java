/*
 * Handles the reply to a balance request made by BalanceLoader. It records the outcome in the
 * loader's state bits, then either stores the balance in the view's model and updates the balance
 * display or shows the error, and finally asks the shared presenter to refresh.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSBalanceEntity;

final class BalanceCallback implements ResultCallback<KSBalanceEntity> {
    private BalanceLoader task;

    BalanceCallback(BalanceLoader task) {
        this.task = task;
    }

    @Override
    public void finish(Result<KSBalanceEntity> result) {
        Logger.info(ConsumePresenter.tag, "balance status:" + result.getCode());
        // If the view is gone, the reply is dropped before any state bit is set, so the loader is
        // never marked done and no refresh runs.
        if (task.presenter.view.get() == null) {
            return;
        }
        if (result.getCode() == 0) {
            task.state |= task.requestDoneFlag;
            task.state |= task.successFlag;
            task.presenter.view.get().getModel().setBalanceEntity(result.getObject());
            task.presenter.view.get().updateBalance();
        } else {
            task.state |= task.requestDoneFlag;
            task.presenter.view.get().getLoader().showError(result.resolveMessage());
        }
        task.presenter.refresh();
    }
}
