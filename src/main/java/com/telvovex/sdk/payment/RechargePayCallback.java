package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

/**
 * 第三方支付的结果（1614 已支付，1612 取消，1611 失败），转给充值的回调
 */
final class RechargePayCallback implements ResultCallback<KSRechargeEntity> {

    private PaymentAgent agent;
    private ResultCallback callback;
    private KSRechargeEntity entity;

    RechargePayCallback(PaymentAgent agent, ResultCallback callback, KSRechargeEntity entity) {
        this.agent = agent;
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public final void finish(Result<KSRechargeEntity> result) {
        Logger.log("NoxPaymentAgent", "pay result:" + result.getCode() + " orderId=" + entity.getOrderId());
        SessionTracker.getInstance().recordEvent("pa_pay_result_" + result.getCode());
        if (result.getObject() == null) {
            result.setObject(entity);
        }
        callback.finish(result);
    }
}
