package com.telvovex.sdk.payment.ui.view;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import com.telvovex.sdk.payment.ui.page.ConsumeController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import java.util.concurrent.ExecutorService;

/**
 * 等待微信支付结果：支付中提示与关闭倒计时
 */
final class WechatPayPage {
    NoxActivity activity;
    ConsumeController host;
    ProgressDialog loadingView;
    ProgressDialog messageView;
    Countdown countdownView;
    Countdown countdown;
    View contentView;
    Handler handler;
    ExecutorService scheduler;
    CountDownTimer poller;

    final Runnable createCloseTask() {
        return new CountdownTask(this);
    }

    /** 剩余秒数 */
    static final class Countdown {
        private int remaining;

        final int getRemaining() {
            return remaining;
        }

        final void setRemaining(int remaining) {
            this.remaining = remaining;
        }

        final void setCountdown(int seconds) {
            this.remaining = seconds;
        }
    }
}
