/*
 * Handles the answer to a float-window permission request. A denial shows a long toast. A grant
 * starts FloatWindowService or updates a service that is already running. The enableBall flag
 * chooses whether the ball is shown at once or the service is started plain, and
 * FloatWindowService.IS_SERVICE_RUNNING decides whether a start request is sent at all.
 */
package com.telvovex.sdk.common.ui.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;
import com.telvovex.sdk.ui.ball.service.FloatWindowService;
import com.telvovex.sdk.utils.Logger;
import com.noxgroup.app.util.permissions.OnFloatWindowPermissionCallback;

final class FloatPermissionCallback implements OnFloatWindowPermissionCallback {
    private Context context;
    /* 是否打开悬浮球 */
    private boolean enableBall;
    FloatPermissionCallback(Context context, boolean enableBall) {
        this.context = context;
        this.enableBall = enableBall;
    }
    @Override
    public final void onPermissionDenied() {
        Toast.makeText(context, "未开启悬浮窗权限，无法显示星云用户中心,为提升体验请前往设置页面开启！", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onPermissionGranted() {
        if (enableBall) {
            Logger.debug(NoxViewLauncher.TAG, "startBallServiceWithBall");
            // 主动启动悬浮球
            if (!FloatWindowService.IS_SERVICE_RUNNING) {
                // 启动悬浮球
                Intent serviceIntent = new Intent(context, FloatWindowService.class);
                Bundle bundle = new Bundle();
                bundle.putString("FLOAT_WINDOW_MANAGER", FloatWindowManager.class.getName());
                // Status 1 asks the new service to show the ball right away. It is the same value
                // that updateUI receives below when the service is already up.
                bundle.putInt("FLOAT_WINDOW_STATUS", 1);
                serviceIntent.putExtras(bundle);
                context.startService(serviceIntent);
            } else {
                // The service already runs, so only the ball's UI switches to status 1 instead of
                // sending another start request.
                FloatWindowManager.getInstance().updateUI(1);
            }

        } else {
            Logger.debug(NoxViewLauncher.TAG, "startBallService");
            // 如果服务没有启动，需要主动启动下
            if (!FloatWindowService.IS_SERVICE_RUNNING) {
                // Without enableBall no status goes into the bundle, and a service that is already
                // running is left untouched.
                Intent serviceIntent = new Intent(context, FloatWindowService.class);
                Bundle bundle = new Bundle();
                bundle.putString("FLOAT_WINDOW_MANAGER", FloatWindowManager.class.getName());
                serviceIntent.putExtras(bundle);
                context.startService(serviceIntent);
            }
        }
    }
}
