package com.telvovex.sdk.payment.channel.handler;

import android.app.Activity;

import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.payment.channel.handler.base.PaymentHandler;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

import standin.pay.PayProvider;

/**
 * 支付宝支付（21）
 */
public final class AlipayHandler extends PaymentHandler {

    public AlipayHandler(Activity activity) {
        super(activity);
    }

    @Override
    public final void pay(KSRechargeEntity entity, ResultCallback<KSRechargeEntity> callback) {
        int status = PayProvider.pay(entity.getOrderId());
        Logger.log("NoxAlipayHandler", "orderId=" + entity.getOrderId() + " status=" + status);
        notifyResult(callback, status == PayProvider.PAID ? 1614 : 1612, entity);
    }
}
