package com.telvovex.lib.common.config;

import android.content.Context;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 应用配置：请求体中的应用和用户信息
 */
public class AppConfig {

    protected Context context;

    private KSAppEntity app;

    private KSUserEntity user;

    public AppConfig(Context context, String appKey, String commChannel) {
        this.context = context;
        this.app = new KSAppEntity();
        this.app.setAppKey(appKey);
        this.app.setChannelNum(commChannel);
        this.user = new KSUserEntity();
        this.user.setChannelNum(commChannel);
    }

    public final Context getContext() {
        return this.context;
    }

    public final KSAppEntity getApp() {
        return this.app;
    }

    public final KSUserEntity getUser() {
        return this.user;
    }
}
