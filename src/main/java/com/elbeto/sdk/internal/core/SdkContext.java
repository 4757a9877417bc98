package com.elbeto.sdk.internal.core;

import android.content.Context;

/**
 * 联运SDK的全局 Context，由 JzUnionSDK 在 Application 启动时设置
 */
public class SdkContext {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
