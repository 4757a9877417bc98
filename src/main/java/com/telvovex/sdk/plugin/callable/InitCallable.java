package com.telvovex.sdk.plugin.callable;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSPointLogEntity;
import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.task.PluginTask;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.noxpay.NoxSdkContext;

/**
 * 初始化的最后一步：记录初始化打点，回调初始化成功（1005）
 */
public class InitCallable implements PluginTask {
    private NoxSdkContext pluginContext;
    private KSAppEntity appEntity;
    private ResultCallback callback;

    public InitCallable(NoxSdkContext init, KSAppEntity appEntity, ResultCallback callback) {
        this.pluginContext = init;
        this.appEntity = appEntity;
        this.callback = callback;
    }

    @Override
    public void run() {
        PointLogBuilder pointLogger = PointLogBuilder.create(this.pluginContext);
        pointLogger.send(pointLogger.newActionEntity(PointLogBuilder.ActionType.INIT, KSPointLogEntity.NoxActionStatus.SUCCESS, ""));
        SensorsTracker.getInstance(this.pluginContext.getInitContext()).trackEvent("nox_init", "success");

        Result<KSAppEntity> result = new Result<KSAppEntity>(1005);
        result.setObject(this.appEntity);
        this.callback.finish(result);
    }
}
