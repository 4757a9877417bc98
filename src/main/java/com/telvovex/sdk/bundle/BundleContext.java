package com.telvovex.sdk.bundle;

import android.content.Context;

import com.telvovex.sdk.common.context.AppContext;

/**
 * 插件包模块上下文
 */
public final class BundleContext extends AppContext {

    public BundleContext(AppContext parent, Context context) {
        super(parent, context);
    }
}
