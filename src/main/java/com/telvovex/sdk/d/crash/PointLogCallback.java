package com.telvovex.sdk.d.crash;

import com.miralor.client.entity.KSPointLogEntity;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;

/**
 * 崩溃打点上报回调：不处理结果
 */
final class PointLogCallback implements ResultCallback<KSPointLogEntity> {

    @Override
    public void onSuccess(Response<KSPointLogEntity> response) {
    }

    @Override
    public void onFailure(Response<KSPointLogEntity> response) {
    }
}
