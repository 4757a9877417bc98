package com.telvovex.sdk.common.ui.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler，不持有其所有者，避免界面对象泄漏
 */
public class WeakHandler<T> extends Handler {

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
    }
}
