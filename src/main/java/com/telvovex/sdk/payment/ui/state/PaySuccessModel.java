package com.telvovex.sdk.payment.ui.state;

import com.miralor.client.entity.KSConsumeEntity;

/**
 * 支付成功页：支付方式与已支付的订单
 */
public final class PaySuccessModel {
    private long payType;
    private KSConsumeEntity consumeEntity;

    public final void setOrderId(long payType) {
        this.payType = payType;
    }

    public final KSConsumeEntity getConsumeEntity() {
        return consumeEntity;
    }

    public final KSConsumeEntity getPaySuccessEntity() {
        return consumeEntity;
    }

    public final void setConsumeEntity(KSConsumeEntity consumeEntity) {
        this.consumeEntity = consumeEntity;
    }

    /** 订单实付金额 */
    public final Long getAmount() {
        return consumeEntity.getPayedMoney();
    }
}
