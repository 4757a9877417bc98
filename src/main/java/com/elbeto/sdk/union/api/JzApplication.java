package com.elbeto.sdk.union.api;

import com.elritra.elritra.sdk.application.ElritraSApplication;

/**
 * 联运SDK的 Application：先执行融合SDK的 Application 回调，再按渠道配置创建联运插件
 */
public class JzApplication extends ElritraSApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        JzUnionSDK.onApplicationCreate(this);
    }
}
