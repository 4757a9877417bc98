package com.telvovex.sdk.analytics;

import com.miralor.client.entity.KSLogEntity;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;

/**
 * 日志上报的默认回调：不处理结果
 */
final class ReportCallback implements ResultCallback<KSLogEntity> {
    private ReportManager manager;

    ReportCallback(ReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Response<KSLogEntity> response) {
    }

    @Override
    public void onFailure(Response<KSLogEntity> response) {
    }
}
