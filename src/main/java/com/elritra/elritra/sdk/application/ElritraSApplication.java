package com.elritra.elritra.sdk.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.elritra.elritra.sdk.ElritraZzSDK;

/**
 * 融合SDK的 Application：把 Application 的各回调交给 ElritraZzSDK，
 * 游戏的 Application 继承它（或在对应回调中调用 ElritraZzSDK 的同名方法）
 */
public class ElritraSApplication extends Application {

    public static Application instanceIApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ElritraZzSDK.getInstance().onApplicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ElritraZzSDK.getInstance().onApplicationCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ElritraZzSDK.getInstance().onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ElritraZzSDK.getInstance().onAppTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ElritraZzSDK.getInstance().onAppLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ElritraZzSDK.getInstance().onAppTrimMemory(level);
    }
}
