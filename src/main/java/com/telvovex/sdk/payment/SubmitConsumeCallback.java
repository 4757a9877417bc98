package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSConsumeEntity;

import java.util.List;

final class SubmitConsumeCallback implements ResultCallback<KSConsumeEntity> {
    private PaymentAgent agent;
    private KSConsumeEntity entity;
    private com.telvovex.sdk.config.callback.ResultCallback callback;

    SubmitConsumeCallback(PaymentAgent agent, KSConsumeEntity entity,
                          com.telvovex.sdk.config.callback.ResultCallback callback) {
        this.agent = agent;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSConsumeEntity> response) {
        List<KSConsumeEntity> items = response.getItems();
        if (items != null && !items.isEmpty()) {
            // 消费返利的专属币
            entity.setRebateExCoin(items.get(0).getRebateExCoin());
        }
        Result<KSConsumeEntity> result = new Result<>(0);
        result.setObject(entity);
        agent.onSubmitConsumeSuccess(result, callback);
    }

    @Override
    public final void onFailure(Response<KSConsumeEntity> response) {
        agent.onSubmitConsumeFailed(response, entity, callback);
    }
}
