package com.telvovex.sdk.common.executor;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSBaseEntity;

/**
 * 请求任务执行器
 */
public abstract class TaskExecutor {

    public abstract <T extends KSBaseEntity, V extends KSBaseEntity> void execute(NoxRequestTask<T, V> task, T entity,
            ResultCallback<V> callback);
}
