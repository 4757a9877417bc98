package com.telvovex.sdk.ui.ball.controller;

import android.content.Context;

/**
 * 悬浮球的控制接口，由 FloatWindowService 驱动
 */
public interface BallController {

    void init(Context context);

    void onConfigurationChanged();

    void onDestroy();

    void updateUI(int status);
}
