package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.payment.ui.page.PaySuccessPage;
import com.telvovex.sdk.payment.ui.page.QrPaymentPage;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

import org.json.JSONException;
import org.json.JSONObject;

import standin.pay.PayProvider;

/**
 * 支付提示关闭后：已支付进入支付成功页；扫码支付进入二维码页；微信支付调起微信并查询支付结果
 */
final class ConsumeFlowStep implements Runnable {
    private ConsumeFlowLoader flow;
    private Result<KSConsumeEntity> result;

    ConsumeFlowStep(ConsumeFlowLoader flow, Result<KSConsumeEntity> result) {
        this.flow = flow;
        this.result = result;
    }

    @Override
    public final void run() {
        ConsumeFragment fragment = flow.presenter.view.get();
        if (fragment == null) {
            return;
        }
        NoxActivity activity = fragment.getController().getActivity();
        KSConsumeEntity consume = result.getObject();
        if (result.getCode() == 0) {
            activity.setResult(result);
            PaySuccessPage.create(activity).showSuccess(consume.getPayedType(), consume);
        } else if (fragment.getModel().isCreditPayment()) {
            QrPaymentPage.create(activity).showQrPayment(consume, System.currentTimeMillis());
        } else if (fragment.getModel().isWealthPayment()) {
            // 调起微信支付，回到收银台时查询支付结果
            try {
                PayProvider.pay(new JSONObject(consume.getNote()).getString("prepayid"));
            } catch (JSONException e) {
                Logger.log(ConsumePresenter.tag, e.getMessage());
            }
            fragment.requestRefresh(true);
            new QrPayPresenter(flow.presenter).load();
        }
    }
}
