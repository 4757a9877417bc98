package com.telvovex.sdk.common;

import android.content.Context;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.executor.TaskExecutor;
import com.telvovex.sdk.common.result.ApiCommand;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSBaseEntity;

/**
 * 模块管理器基类：为上下文 T 执行业务，保存上下文、宿主 Context、应用信息和日志工具
 */
public abstract class BaseManager<T> {

    /** 所属模块上下文 */
    public T appContext;

    /** 宿主 Context */
    public Context context;

    /** 应用信息 */
    protected KSAppEntity appEntity;

    /** 打点日志 */
    public PointLogBuilder pointLogBuilder;

    /** 统计日志（ReportManager） */
    public ReportManager report;

    /** 事件统计（SensorsTracker） */
    public SensorsTracker statistics;

    /** 执行请求任务（刷新令牌、排队） */
    protected TaskExecutor executor;

    public BaseManager(T appContext, Context context, KSAppEntity appEntity) {
        this.appContext = appContext;
        this.context = context;
        this.appEntity = appEntity;
        if (appContext instanceof AppContext) {
            this.pointLogBuilder = PointLogBuilder.create((AppContext) appContext);
            this.report = ReportManager.getInstance((AppContext) appContext);
        }
        this.statistics = SensorsTracker.getInstance(context);
    }

    public BaseManager(T appContext) {
        this.appContext = appContext;
    }

    public KSAppEntity getEntity() {
        return appEntity;
    }

    /** 设置执行请求任务的执行器 */
    protected final void submit(TaskExecutor executor) {
        this.executor = executor;
    }

    /** 通过执行器执行请求任务 */
    protected final <E extends KSBaseEntity, V extends KSBaseEntity> void submit(NoxRequestTask<E, V> task, E entity,
            ResultCallback<V> callback) {
        executor.execute(task, entity, callback);
    }

    public static void notifyResult(ApiCommand callback, Result result) {
        if (callback != null) {
            callback.finish(result);
        }
    }

    public static void postResult(ApiCommand callback, Result result) {
        notifyResult(callback, result);
    }

    public static void sendResult(ApiCommand callback, Result result) {
        notifyResult(callback, result);
    }
}
