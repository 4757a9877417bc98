/*
 * Decides whether a payment submit from ConsumeFlowLoader counts as success. Codes 0 and 6 succeed
 * at once unless the model is in credit-payment mode. For a credit payment, the consume entity
 * must also yield a decodable QR bitmap; otherwise the result's message is replaced with the
 * illegal-QR-code text and the failure path runs. Any other code goes straight to
 * onConsumeFailure.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.QrCodeUtil;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

final class PayCallback implements ResultCallback<KSConsumeEntity> {
    private ConsumeFlowLoader flow;

    PayCallback(ConsumeFlowLoader flow) {
        this.flow = flow;
    }

    @Override
    public void finish(Result<KSConsumeEntity> result) {
        Logger.info(ConsumePresenter.tag, "pay status:" + result.getCode());
        if (flow.presenter.view.get() == null) {
            return;
        }

        ConsumeFragment fragment = flow.presenter.view.get();
        Resources res = fragment.getController().getActivity().getResources();

        if (result.getCode() == 0
            || result.getCode() == 6) {

            // For example, code 6 with isCreditPayment() false calls onConsumeSuccess and returns
            // without touching the QR code.
            if (!fragment.getModel().isCreditPayment()) {
                flow.onConsumeSuccess(result);
                return;
            }

            // The QR data is built from the model's consume entity, not from result.getObject().
            KSConsumeEntity consume = fragment.getModel().getConsumeEntity();
            ContextRegistry.getContext("payment_context");

            // the payment only succeeds if a QR code can be built from the consume entity
            if (WebHelper.decodeBase64Bitmap(
                QrCodeUtil.getQrData(consume)) != null) {
                flow.onConsumeSuccess(result);
                return;
            }

            result.setMessage(res.getString(ResourceHelper.getString(
                fragment.getController().getActivity(), "nox_error_qrcode_illegal")));
        }

        flow.onConsumeFailure(result);
    }
}
