package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

/**
 * 支付结果服务查到的订单状态：0 已支付，其它为失败；通知绑定时的回调并解绑服务
 */
public final class PayResultCallback implements ResultCallback<KSRechargeEntity> {

    private PaymentAgent agent;
    private ResultBuilder<KSRechargeEntity> builder;
    private KSRechargeEntity entity;

    PayResultCallback(PaymentAgent agent, ResultBuilder<KSRechargeEntity> builder, KSRechargeEntity entity) {
        this.agent = agent;
        this.builder = builder;
        this.entity = entity;
    }

    /** 要查询的订单 */
    public final KSRechargeEntity getRechargeEntity() {
        return entity;
    }

    /** 是否为渠道订单 */
    public final boolean isChannelOrder() {
        return builder.getParam("channel") != null;
    }

    @Override
    public final void finish(Result<KSRechargeEntity> result) {
        Logger.log("NoxPaymentAgent", "pay result service status:" + result.getCode());
        agent.unbindPayService();
        if (result.getObject() != null) {
            entity.setPayedStatus(result.getObject().getPayedStatus());
            entity.setPayedMoney(result.getObject().getPayedMoney());
        }
        builder.setCode(result.getCode());
        builder.setMessage(result.getMessage());
        builder.setEntity(entity);
        builder.notifyCallback(builder.build());
    }
}
