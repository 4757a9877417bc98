package com.telvovex.sdk.ui.ball.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.telvovex.sdk.ui.ball.controller.BallController;
import com.telvovex.sdk.utils.Logger;

/**
 * 悬浮球服务：按 FLOAT_WINDOW_MANAGER 指定的控制器显示悬浮球，
 * FLOAT_WINDOW_STATUS 为启动时要进入的状态
 */
public class FloatWindowService extends Service {
    private static final String TAG = FloatWindowService.class.getName();
    public static boolean IS_SERVICE_RUNNING = false;
    private BallController controller;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IS_SERVICE_RUNNING = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (controller == null) {
                String name = intent.getStringExtra("FLOAT_WINDOW_MANAGER");
                try {
                    controller = (BallController) Class.forName(name).getMethod("getInstance").invoke(null);
                } catch (Exception e) {
                    Logger.log(TAG, "no ball controller " + name);
                    stopSelf();
                    return START_NOT_STICKY;
                }
            }
            controller.init(this);
            int status = intent.getIntExtra("FLOAT_WINDOW_STATUS", -1);
            if (status != -1) {
                controller.updateUI(status);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (controller != null) {
            controller.onConfigurationChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.updateUI(12);
            controller.onDestroy();
        }
        IS_SERVICE_RUNNING = false;
        super.onDestroy();
    }
}
