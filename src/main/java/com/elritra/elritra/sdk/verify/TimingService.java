package com.elritra.elritra.sdk.verify;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executors;

/**
 * 登录后的在线计时：每隔一段时间上报在线时长，由 TimingTask 处理防沉迷的结果
 */
public class TimingService extends Service {
    /** 上报间隔：5分钟 */
    public static final long INTERVAL = 5 * 60 * 1000;

    private final TimingServiceBinder binder = new TimingServiceBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appname;
    private long lastTime;

    public class TimingServiceBinder extends Binder {
        public TimingService getService() {
            return TimingService.this;
        }
    }

    private final Runnable timing = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            String minutes = String.valueOf((now - lastTime) / 60000);
            lastTime = now;
            new TimingTask(TimingService.this, "0", appname).executeOnExecutor(Executors.newCachedThreadPool(), minutes);
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 设置游戏名并开始计时（登录后调用）
     */
    public void setAppname(String appname) {
        this.appname = appname;
        handler.removeCallbacks(timing);
        lastTime = SystemClock.uptimeMillis();
        handler.post(timing);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timing);
        super.onDestroy();
    }
}
