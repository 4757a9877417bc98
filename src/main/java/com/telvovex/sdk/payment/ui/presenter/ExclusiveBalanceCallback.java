/*
 * Handles the exclusive-balance reply for ExclusiveBalanceLoader. The done bit is always set. Code
 * 0 adds the success bit and stores the exclusive entity in the model; any other code shows an
 * error message. A presenter refresh follows either way.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class ExclusiveBalanceCallback implements ResultCallback<KSAppUserExclusiveEntity> {
    private ExclusiveBalanceLoader task;

    ExclusiveBalanceCallback(ExclusiveBalanceLoader task) {
        this.task = task;
    }

    @Override
    public void finish(Result<KSAppUserExclusiveEntity> result) {
        Logger.info(ConsumePresenter.tag, "exclusiveBalance status:" + result.getCode());
        if (task.presenter.view.get() == null) {
            return;
        }
        if (result.getCode() == 0) {
            task.state |= task.requestDoneFlag;
            task.state |= task.successFlag;
            // ConsumeFlowLoader.load() reads an exclusive entity back from its fragment's model
            // through getExclusiveEntity() when it submits the payment.
            task.presenter.view.get().getModel().setExclusiveEntity(result.getObject());
        } else {
            task.state |= task.requestDoneFlag;
            task.presenter.view.get().getLoader().showError(result.resolveMessage());
        }
        task.presenter.refresh();
    }
}
