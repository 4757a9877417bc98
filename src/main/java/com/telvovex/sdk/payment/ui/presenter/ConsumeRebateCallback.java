/*
 * Handles the rebate-config reply for ConsumeRebateLoader. The done bit is set before the code is
 * checked. Success also sets the success bit and stores the rebate entity in the model, failure
 * shows the error, and both paths end with a presenter refresh.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;

final class ConsumeRebateCallback implements ResultCallback<KSAppActiveConsumeRebateEntity> {
    private ConsumeRebateLoader task;

    ConsumeRebateCallback(ConsumeRebateLoader task) {
        this.task = task;
    }

    @Override
    public void finish(Result<KSAppActiveConsumeRebateEntity> result) {
        Logger.info(ConsumePresenter.tag, "getConsumeRebateConfig status:" + result.getCode());
        // A detached view drops the reply with no state change and no refresh.
        if (task.presenter.view.get() == null) {
            return;
        }
        task.state |= task.requestDoneFlag;
        if (result.getCode() == 0) {
            task.state |= task.successFlag;
            task.presenter.view.get().getModel().setRebateEntity(result.getObject());
            task.presenter.view.get();
        } else {
            task.presenter.view.get().getLoader().showError(result.resolveMessage());
        }
        task.presenter.refresh();
    }
}
