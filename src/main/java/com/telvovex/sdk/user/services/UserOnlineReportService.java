package com.telvovex.sdk.user.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.callback.ResultListener;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.user.request.UserHeartBeat;
import com.telvovex.sdk.user.token.UserSession;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserHeartBeatEntity;

/**
 * 在线时长上报服务：登录后绑定，按固定间隔向服务器发送心跳，结果交给监听器
 */
public class UserOnlineReportService extends Service {

    private static final String TAG = UserOnlineReportService.class.getName();

    /** 上报间隔（毫秒） */
    static final long REPORT_INTERVAL = 5 * 60 * 1000;

    /** 正在进行的上报 */
    private static ReportBinder current;

    @Override
    public IBinder onBind(Intent intent) {
        return new ReportBinder((KSUserHeartBeatEntity) intent.getSerializableExtra("userHeartBeatEntity"));
    }

    /**
     * 停止上报
     */
    public static synchronized void stopReporting() {
        if (current != null) {
            current.stop();
            current = null;
        }
    }

    private static synchronized void startReporting(ReportBinder binder, AppContext context,
                                                    ResultListener<KSUserHeartBeatEntity> listener) {
        stopReporting();
        current = binder;
        binder.start(context, listener);
    }

    /**
     * 定时发送心跳
     */
    static final class ReportBinder extends Binder implements Runnable,
            ResultCallback<KSUserHeartBeatEntity> {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final KSUserHeartBeatEntity entity;
        private AppContext context;
        private ResultListener<KSUserHeartBeatEntity> listener;
        private boolean stopped;

        ReportBinder(KSUserHeartBeatEntity entity) {
            this.entity = entity == null ? new KSUserHeartBeatEntity() : entity;
        }

        void start(AppContext context, ResultListener<KSUserHeartBeatEntity> listener) {
            this.context = context;
            this.listener = listener;
            handler.post(this);
        }

        void stop() {
            stopped = true;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            Logger.log(TAG, "report online time");
            listener.onStart();
            UserSession.getInstance(context).execute(UserHeartBeat.heartBeat(context), entity, this);
            handler.postDelayed(this, REPORT_INTERVAL);
        }

        @Override
        public void onSuccess(Response<KSUserHeartBeatEntity> response) {
            if (!stopped) {
                listener.onSuccess(new Result<KSUserHeartBeatEntity>(0));
                listener.onFinish();
            }
        }

        @Override
        public void onFailure(Response<KSUserHeartBeatEntity> response) {
            if (!stopped) {
                listener.onFailure(new Result<KSUserHeartBeatEntity>(response.getCode(), response.getMessage()));
                listener.onFinish();
            }
        }
    }

    /**
     * 绑定服务后开始上报，解除绑定时停止
     */
    public static final class ServiceBinderConnection implements ServiceConnection {

        private final AppContext context;
        private final ResultListener<KSUserHeartBeatEntity> listener;

        public ServiceBinderConnection(AppContext context, ResultListener<KSUserHeartBeatEntity> listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // the service runs in this process: its binder is the ReportBinder
            if (service instanceof ReportBinder) {
                startReporting((ReportBinder) service, context, listener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            stopReporting();
        }
    }
}
