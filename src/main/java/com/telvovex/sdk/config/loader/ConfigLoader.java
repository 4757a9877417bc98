package com.telvovex.sdk.config.loader;

import com.miralor.client.entity.KSAppProEntity;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.config.task.ProConfigTask;

/**
 * 从服务器拉取 SDK 配置
 */
public final class ConfigLoader {
    private ConfigContext context;

    public ConfigLoader(ConfigContext context) {
        this.context = context;
    }

    public final void load(String channel, ResultCallback<KSAppProEntity> callback) {
        ProConfigTask task = ProConfigTask.create(this.context, channel);
        task.registerCallback(callback);
        RequestParams params = new RequestParams();
        params.setEntity(this.context.getAppEntity());
        task.executeOnExecutor(NoxRequestTask.getThreadPool(), params);
    }
}
