package com.telvovex.sdk.common.ui.handler;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用其所有者，避免界面对象泄漏
 */
public class WeakHandler<T> extends Handler {

    private WeakReference<T> ownerRef;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<T>(owner);
    }
}
