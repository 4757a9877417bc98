/*
 * Handles the consume-query reply for ConsumeTask and chains the next steps. On success it stores
 * the entity, refreshes, then starts the rebate and discount loaders. On failure it marks the task
 * and both of those loaders as done without ever loading them.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

final class ConsumeCallback implements ResultCallback<KSConsumeEntity> {
    private ConsumeTask task;

    ConsumeCallback(ConsumeTask task) {
        this.task = task;
    }

    @Override
    public void finish(Result<KSConsumeEntity> result) {
        Logger.info(ConsumePresenter.tag, "consume status:" + result.getCode());
        if (task.presenter.view.get() == null) {
            return;
        }

        if (result.getCode() == 0) {
            task.state |= task.requestDoneFlag;
            task.state |= task.successFlag;
            task.presenter.view.get().getModel().setConsumeEntity(result.getObject());
            task.presenter.refresh();

            // The rebate and discount loads start only after the consume entity is in the model
            // and refresh() has already run.
            task.presenter.getRebateLoader().load();
            task.presenter.getDiscountLoader().load();
        } else {
            task.state |= task.requestDoneFlag;
            task.presenter.view.get().getLoader().showError(result.resolveMessage());
            // The rebate and discount loaders are never started on this path, so they get this
            // task's requestDoneFlag bit directly and read as finished.
            task.presenter.getRebateLoader().state |= task.requestDoneFlag;
            task.presenter.getDiscountLoader().state |= task.requestDoneFlag;
            task.presenter.refresh();
        }
    }
}
