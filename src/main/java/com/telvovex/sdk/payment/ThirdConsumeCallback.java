package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSThirdConsumeEntity;

import java.util.List;

final class ThirdConsumeCallback implements ResultCallback<KSThirdConsumeEntity> {
    private PaymentAgent agent;
    private com.telvovex.sdk.config.callback.ResultCallback callback;

    ThirdConsumeCallback(PaymentAgent agent, com.telvovex.sdk.config.callback.ResultCallback callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSThirdConsumeEntity> response) {
        List<KSThirdConsumeEntity> items = response.getItems();
        if (items == null || items.isEmpty()) {
            agent.onThirdConsumeFailed(response, callback);
            return;
        }
        Result<KSThirdConsumeEntity> result = new Result<>(0);
        result.setObject(items.get(0));
        callback.finish(result);
    }

    @Override
    public final void onFailure(Response<KSThirdConsumeEntity> response) {
        agent.onThirdConsumeFailed(response, callback);
    }
}
