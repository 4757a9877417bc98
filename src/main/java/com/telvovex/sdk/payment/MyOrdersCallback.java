package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSMyOrderEntity;

import java.util.ArrayList;
import java.util.List;

final class MyOrdersCallback implements ResultCallback<KSMyOrderEntity> {
    private PaymentAgent agent;
    private com.telvovex.sdk.config.callback.ResultCallback callback;

    MyOrdersCallback(PaymentAgent agent, com.telvovex.sdk.config.callback.ResultCallback callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSMyOrderEntity> response) {
        List<KSMyOrderEntity> items = response.getItems();
        if (items == null) {
            items = new ArrayList<KSMyOrderEntity>();
        }
        Result<KSMyOrderEntity> result = new Result<>(0);
        result.setItems(items);
        // 订单总数
        result.setSubCode(response.getTotal());
        callback.finish(result);
    }

    @Override
    public final void onFailure(Response<KSMyOrderEntity> response) {
        callback.finish(new Result<KSMyOrderEntity>(response.getCode()));
    }
}
