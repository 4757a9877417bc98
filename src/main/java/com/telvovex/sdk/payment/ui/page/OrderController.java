package com.telvovex.sdk.payment.ui.page;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.deal.DealRepo;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSRechargeEntity;

/**
 * 查询一笔订单的支付状态
 */
public final class OrderController {

    public static OrderController create(NoxActivity activity) {
        return new OrderController();
    }

    public final void queryOrder(long orderId, ResultCallback<KSRechargeEntity> callback) {
        KSRechargeEntity entity = new KSRechargeEntity();
        entity.setOrderId(String.valueOf(orderId));
        new DealRepo((PaymentContext) ContextRegistry.getContext("payment_context")).selectOrder(entity, false, callback);
    }
}
