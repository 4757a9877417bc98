/*
 * Handles the reply to a bind-pay request for QrPayPresenter. In both outcomes the result is
 * handed to the activity as its result. Success arms the view's follow-up result callback and
 * failure clears it.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

final class BindPayCallback implements ResultCallback<KSConsumeEntity> {
    private QrPayPresenter task;

    BindPayCallback(QrPayPresenter task) {
        this.task = task;
    }

    @Override
    public void finish(Result<KSConsumeEntity> result) {
        Logger.info(ConsumePresenter.tag, "bindPayResultService status:" + result.getCode());
        if (task.presenter.view.get() == null) {
            return;
        }
        if (result.getCode() == 0) {
            task.presenter.view.get().getModel().setConsumeEntity(result.getObject());
            task.presenter.view.get().getController().getActivity().setResult(result);
            // On success, a WechatPayCallback built from this presenter and the current view
            // becomes the view's result callback. The failure branch sets it to null so no
            // callback from an earlier success stays attached.
            task.presenter.view.get().setResultCallback(new WechatPayCallback(task, task.presenter.view.get()));
        } else {
            task.presenter.view.get().getController().getActivity().setResult(result);
            task.presenter.view.get().getLoader().showError(result.resolveMessage());
            task.presenter.view.get().setResultCallback(null);
        }
    }
}
