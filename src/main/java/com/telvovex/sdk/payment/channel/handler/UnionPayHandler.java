package com.telvovex.sdk.payment.channel.handler;

import android.app.Activity;

import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.payment.channel.handler.base.PaymentHandler;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

import standin.pay.PayProvider;

/**
 * 银联支付（22）
 */
public final class UnionPayHandler extends PaymentHandler {

    public UnionPayHandler(Activity activity) {
        super(activity);
    }

    @Override
    public final void pay(KSRechargeEntity entity, ResultCallback<KSRechargeEntity> callback) {
        int status = PayProvider.pay(entity.getOrderId());
        Logger.log("NoxUnionPayHandler", "orderId=" + entity.getOrderId() + " status=" + status);
        notifyResult(callback, status == PayProvider.PAID ? 1614 : 1612, entity);
    }
}
