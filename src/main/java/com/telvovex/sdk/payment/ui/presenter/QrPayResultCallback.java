/*
 * Handles the payment-result reply for QrPaymentTask on the QR payment screen. On success it
 * stores the consume entity in the QR model, cancels the view's scheduled close, passes the result
 * to the activity and opens the success page with the entity's payed type. On failure it passes
 * the result, shows the error and backs out of the view.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.payment.ui.page.PaySuccessPage;
import com.telvovex.sdk.payment.ui.view.QrPaymentFragment;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

final class QrPayResultCallback implements ResultCallback<KSConsumeEntity> {
    private QrPaymentTask task;

    QrPayResultCallback(QrPaymentTask task) {
        this.task = task;
    }

    @Override
    public void finish(Result<KSConsumeEntity> result) {
        Logger.info(QrPaymentPresenter.tag, "bindPayResultService status:" + result.getCode());
        if (task.presenter.view.get() == null) {
            return;
        }
        if (result.getCode() == 0) { // 进入支付成功页面
            QrPaymentFragment fragment = task.presenter.view.get();
            fragment.getQrModel().setConsumeEntity(result.getObject());
            Logger.info(QrPaymentPresenter.tag, "进入支付成功页面");
            // The scheduled close is cancelled before the success page opens.
            task.presenter.view.get().cancelCloseTask();
            task.presenter.view.get().getPage().getActivity().setResult(result);
            PaySuccessPage.create(fragment.getPage().getActivity())
                .showSuccess(fragment.getQrModel().getConsumeEntity().getPayedType(), fragment.getQrModel().getConsumeEntity());
            fragment.getPage().getActivity().setResult(result);
        } else {
            task.presenter.view.get().getPage().getActivity().setResult(result);
            task.presenter.view.get().getLoader().showError(result.resolveMessage());
            // On failure, the error is shown first and then onBackPressed() leaves the screen.
            task.presenter.view.get().onBackPressed();
        }
    }
}
