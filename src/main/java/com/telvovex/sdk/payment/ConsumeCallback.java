package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSConsumeEntity;

import java.util.List;

final class ConsumeCallback implements ResultCallback<KSConsumeEntity> {
    private PaymentAgent agent;
    private KSConsumeEntity entity;
    private com.telvovex.sdk.config.callback.ResultCallback callback;

    ConsumeCallback(PaymentAgent agent, KSConsumeEntity entity,
                    com.telvovex.sdk.config.callback.ResultCallback callback) {
        this.agent = agent;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSConsumeEntity> response) {
        List<KSConsumeEntity> items = response.getItems();
        if (items == null || items.isEmpty()) {
            agent.onConsumeFailed(response, entity, callback);
            return;
        }
        // 下单成功，记下订单号
        entity.setOrderId(items.get(0).getOrderId());
        Result<KSConsumeEntity> result = new Result<>(0);
        result.setObject(entity);
        callback.finish(result);
    }

    @Override
    public final void onFailure(Response<KSConsumeEntity> response) {
        agent.onConsumeFailed(response, entity, callback);
    }
}
