package com.telvovex.sdk.analytics;

import com.miralor.client.entity.KSPointLogEntity;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;

/**
 * 打点日志上报的默认回调：不处理结果
 */
final class DefaultCallback implements ResultCallback<KSPointLogEntity> {
    private PointLogBuilder builder;

    DefaultCallback(PointLogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onSuccess(Response<KSPointLogEntity> response) {
    }

    @Override
    public void onFailure(Response<KSPointLogEntity> response) {
    }
}
