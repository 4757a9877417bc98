package com.elritra.elritra.sdk.utils;

import android.util.Log;

/**
 * SDK日志：DEBUG_MODES 打开时输出调试信息，错误信息总是输出
 */
public class LogUtils {
    private static final String TAG = "ElritraSDK";

    public static boolean DEBUG_MODES = false;

    private static LogUtils instance = new LogUtils();

    public static LogUtils getInstance() {
        return instance;
    }

    public void d(String msg) {
        if (DEBUG_MODES) {
            Log.d(TAG, "" + msg);
        }
    }

    public void i(String msg) {
        if (DEBUG_MODES) {
            Log.i(TAG, "" + msg);
        }
    }

    public void w(String msg) {
        if (DEBUG_MODES) {
            Log.w(TAG, "" + msg);
        }
    }

    public void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    /**
     * 分级的测试信息：1 流程，2 插件/网页，3 配置，4 错误（总是输出）
     */
    public void setTestString(int level, String msg) {
        if (level >= 4) {
            Log.e(TAG, "[" + level + "] " + msg);
        } else if (DEBUG_MODES) {
            Log.d(TAG, "[" + level + "] " + msg);
        }
    }
}
