package com.telvovex.sdk.config;

import android.content.Context;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.config.callback.ResultCallback;

/**
 * 配置模块上下文
 */
public final class ConfigContext extends AppContext {
    private ConfigManager manager;

    public ConfigContext(AppContext parent, Context context) {
        super(parent, context);
        this.manager = new ConfigManager(this, context, getAppEntity());
    }

    /**
     * 拉取某个渠道的 SDK 配置
     */
    public final void loadConfig(String channel, ResultCallback callback) {
        this.manager.loadConfig(channel, callback);
    }
}
