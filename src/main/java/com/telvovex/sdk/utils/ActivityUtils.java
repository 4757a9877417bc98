package com.telvovex.sdk.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 网页界面的窗口设置
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void setup(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
