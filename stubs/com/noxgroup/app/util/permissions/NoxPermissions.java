/*
 * Stand-in for the Nox permission library (com.noxgroup.app.util.permissions), which no registry serves.
 * It asks Android whether the app may draw overlays (the float ball needs it) and reports the answer.
 */
package com.noxgroup.app.util.permissions;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

public final class NoxPermissions {

    private NoxPermissions() {
    }

    public static void requestFloatPermission(Activity activity, OnFloatWindowPermissionCallback callback) {
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity)) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }
}
