package com.telvovex.sdk.payment.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.payment.PayResultCallback;
import com.telvovex.sdk.payment.deal.DealRepo;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

import java.util.List;

/**
 * 支付结果服务：绑定后定时查询订单，直到订单已支付（0）、查询次数用完（1611）或解绑
 */
public class PayResultService extends Service {
    private static final String TAG = "NoxPayResultService";

    /** 查询间隔（毫秒） */
    static final long QUERY_INTERVAL = 3000L;
    /** 查询次数上限 */
    static final int QUERY_TIMES = 100;

    private static OrderQuery current;

    /** 停止正在进行的查询 */
    public static synchronized void release() {
        if (current != null) {
            current.cancelled = true;
            current.handler.removeCallbacks(current);
            current = null;
        }
    }

    static synchronized void query(AppContext context, PayResultCallback callback) {
        release();
        current = new OrderQuery(context, callback);
        current.run();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.log(TAG, "onBind " + intent.getSerializableExtra("rechargeEntity"));
        return new Binder();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /** 绑定支付结果服务，连上后开始查询 */
    public static class PayResultConnection implements ServiceConnection {
        private AppContext context;
        private PayResultCallback callback;

        public PayResultConnection(AppContext context, PayResultCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.log(TAG, "onServiceConnected");
            query(context, callback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            release();
        }
    }

    /** 一次订单查询：每隔 QUERY_INTERVAL 查一次 */
    static final class OrderQuery implements Runnable, ResultCallback<KSRechargeEntity> {
        final Handler handler = new Handler(Looper.getMainLooper());
        private final DealRepo repo;
        private final PayResultCallback callback;
        private int times;
        boolean cancelled;

        OrderQuery(AppContext context, PayResultCallback callback) {
            this.repo = new DealRepo(context);
            this.callback = callback;
        }

        @Override
        public final void run() {
            times++;
            repo.selectOrder(callback.getRechargeEntity(), callback.isChannelOrder(), this);
        }

        @Override
        public final void onSuccess(Response<KSRechargeEntity> response) {
            List<KSRechargeEntity> items = response.getItems();
            if (items != null && !items.isEmpty() && items.get(0).getPayedStatus() != null
                    && items.get(0).getPayedStatus() == 1) {
                finish(0, items.get(0));
            } else {
                next();
            }
        }

        @Override
        public final void onFailure(Response<KSRechargeEntity> response) {
            next();
        }

        private void next() {
            if (cancelled) {
                return;
            }
            if (times < QUERY_TIMES) {
                handler.postDelayed(this, QUERY_INTERVAL);
            } else {
                finish(1611, null);
            }
        }

        private void finish(int code, KSRechargeEntity entity) {
            if (cancelled) {
                return;
            }
            Logger.log(TAG, "orderId=" + callback.getRechargeEntity().getOrderId() + " status:" + code);
            Result<KSRechargeEntity> result = new Result<>(code);
            result.setObject(entity);
            callback.finish(result);
        }
    }
}
