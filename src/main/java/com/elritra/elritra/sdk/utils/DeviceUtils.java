/*
 * Reads the screen orientation from the context's current Configuration; isScreenLandscape is true
 * only when that value is ORIENTATION_LANDSCAPE.
 */
package com.elritra.elritra.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    /**
     * 是否横屏
     * @param context
     * @return
     */
    public static boolean isScreenLandscape(Context context) {
        boolean rlt = false;
        do {
            if (context != null && getScreenOrientationType(context) == Configuration.ORIENTATION_LANDSCAPE) {
                rlt = true;
                break;
            }
        } while (false);
        return rlt;
    }

    /**
     * 获取屏幕方向
     * @param context
     * @return
     */
    public static int getScreenOrientationType(Context context) {
        // -1 marks a null context or configuration and matches none of the platform orientation
        // constants; the do/while(false) only gives break a block to leave.
        int orientation = -1;
        do {
            if (context != null) {
                Configuration config = context.getResources().getConfiguration();
                if (config != null) {
                    orientation = config.orientation;
                    break;
                }
            }
        } while (false);
        return orientation;
    }
}
