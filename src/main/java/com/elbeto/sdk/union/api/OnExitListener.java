package com.elbeto.sdk.union.api;

/**
 * 退出回调：用户确认退出游戏
 */
public interface OnExitListener {
    void onSdkExit();
}
