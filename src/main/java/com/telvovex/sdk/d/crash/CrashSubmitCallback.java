package com.telvovex.sdk.d.crash;

import com.miralor.client.entity.KSLogEntity;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;

/**
 * 崩溃日志上报成功后删除本地日志
 */
final class CrashSubmitCallback implements ResultCallback<KSLogEntity> {

    @Override
    public void onSuccess(Response<KSLogEntity> response) {
        CrashReporter.logStore.deleteLog();
    }

    @Override
    public void onFailure(Response<KSLogEntity> response) {
    }
}
