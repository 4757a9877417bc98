package com.elbeto.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

class ProcessInfo {

    /**
     * 获取当前进程名，取不到时返回 null
     */
    static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
