/*
 * Small static helpers about the running Android app. The check methods throw
 * IllegalArgumentException for a null argument, and IllegalStateException when called off the main
 * thread. getStatusBarHeight reads the system status bar dimension. isMainProcess compares the
 * current process name with the package name that PackageManager reports. No method keeps state
 * between calls.
 */
package com.elbeto.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

public class AppEnv {
    /**
     * Shared by the check methods below; the message becomes the exception text, so each caller
     * passes one naming its own parameter.
     */
    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * 获取当前程序的信息
     * @param context 上下文
     */
    private static PackageInfo getPackageInfo(Context context) {
        // Stays null when PackageManager cannot find the package, because the
        // NameNotFoundException is swallowed; callers must handle a null result.
        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pi;
    }

    /**
     * 获取当前进程名，取不到时返回空字符串
     */
    private static String getCurrentProcessName(Context context) {
        String processName = ProcessInfo.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            processName = "";
        }
        return processName;
    }
    
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        
        // Looks up the framework's "status_bar_height" dimen in the "android" package; a miss
        // gives id 0, and the guard then returns a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 当前进程名与包名相同时为主进程
     */
    public static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        PackageInfo pi = getPackageInfo(context);
        String mainPackageName = "";
        if (pi != null) {
            mainPackageName = pi.packageName;
        }

        // True only on an exact match: process "com.x.app" against package "com.x.app" gives true,
        // while a secondary process such as "com.x.app:push" gives false.
        return processName != null && processName.equals(mainPackageName);
    }

    /**
     * 检测activity不为null
     * @throws IllegalArgumentException
     */
    public static void checkActivity(Activity activity) {
        AppEnv.checkNotNull(activity, "activity参数不能为null.");
    }

    /**
     * 检测application不为null
     * @throws IllegalArgumentException
     */
    public static void checkApplication(Application application) {
        AppEnv.checkNotNull(application, "application参数不能为null.");
    }

    /**
     * 检测context不为null
     * @throws IllegalArgumentException
     */
    public static void checkContext(Context context) {
        AppEnv.checkNotNull(context, "context参数不能为null.");
    }

    /**
     * 检测是否是主线程
     * 
     * @throws IllegalStateException
     */
    public static void checkMainThread(String message) {
        if (!isMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * A thread without a Looper gets null from myLooper, so it counts as not main.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
