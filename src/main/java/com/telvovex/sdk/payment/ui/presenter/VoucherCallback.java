/*
 * Handles the live voucher list reply for VoucherLoader. The done bit is always set. Success adds
 * the success bit and stores the items as the model's voucher list, failure shows the error, and
 * the presenter refreshes in both cases.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

final class VoucherCallback implements ResultCallback<KSAppActiveVoucherUserEntity> {
    private VoucherLoader task;

    VoucherCallback(VoucherLoader task) {
        this.task = task;
    }

    @Override
    public void finish(Result<KSAppActiveVoucherUserEntity> result) {
        Logger.info(ConsumePresenter.tag, "getLivingVoucherList status:" + result.getCode());
        // When the view has gone, nothing is marked or refreshed.
        if (task.presenter.view.get() == null) {
            return;
        }
        if (result.getCode() == 0) {
            task.state |= task.requestDoneFlag;
            task.state |= task.successFlag;
            task.presenter.view.get().getModel().setVoucherList(result.getItems());
        } else {
            task.state |= task.requestDoneFlag;
            task.presenter.view.get().getLoader().showError(result.resolveMessage());
        }
        task.presenter.refresh();
    }
}
