package com.elritra.elritra.sdk.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class PhoneWindowManagerUtils {
    private Context context;

    private PhoneWindowManagerUtils(Context context) {
        this.context = context;
    }

    public static PhoneWindowManagerUtils getInstance(Context context) {
        return new PhoneWindowManagerUtils(context);
    }

    public int getWindowHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
