package com.telvovex.sdk.payment.channel.handler.base;

import android.app.Activity;
import android.content.Intent;

import com.telvovex.sdk.common.handler.ActivityResultHandler;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSRechargeEntity;

/**
 * 调起第三方支付完成充值订单的支付。结果：1614 已支付，1612 取消，1611 失败
 */
public abstract class PaymentHandler implements ActivityResultHandler {
    protected final Activity activity;

    protected PaymentHandler(Activity activity) {
        this.activity = activity;
    }

    public abstract void pay(KSRechargeEntity entity, ResultCallback<KSRechargeEntity> callback);

    /** 支付宝、银联的结果都由 pay 直接返回，不经 onActivityResult */
    @Override
    public void onActivityResult(Intent data) {
    }

    protected static void notifyResult(ResultCallback<KSRechargeEntity> callback, int code, KSRechargeEntity entity) {
        Result<KSRechargeEntity> result = new Result<>(code);
        result.setObject(entity);
        callback.finish(result);
    }
}
