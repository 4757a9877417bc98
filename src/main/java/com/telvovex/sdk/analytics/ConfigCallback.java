package com.telvovex.sdk.analytics;

import com.miralor.client.entity.KSPointLogEntity;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;

/**
 * 打点日志上报结果转交给调用者的回调
 */
final class ConfigCallback implements ResultCallback<KSPointLogEntity> {
    private PointLogBuilder builder;
    private com.telvovex.sdk.config.callback.ResultCallback callback;

    ConfigCallback(PointLogBuilder builder, com.telvovex.sdk.config.callback.ResultCallback callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<KSPointLogEntity> response) {
        this.callback.finish(new Result<KSPointLogEntity>(0));
    }

    @Override
    public void onFailure(Response<KSPointLogEntity> response) {
        this.callback.finish(new Result<KSPointLogEntity>(response.getCode()));
    }
}
