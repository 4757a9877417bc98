package com.elritra.elritra.sdk.utils;

import android.util.Log;

/**
 * 接入测试日志，TESTLOGPRINT 打开时输出SDK各接口的调用顺序
 */
public class TestLog {
    public static boolean TESTLOGPRINT = false;

    public static void setLogTest(String msg) {
        if (TESTLOGPRINT) {
            Log.i("ElritraTest", "" + msg);
        }
    }
}
