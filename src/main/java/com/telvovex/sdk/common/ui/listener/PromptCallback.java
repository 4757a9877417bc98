package com.telvovex.sdk.common.ui.listener;

/**
 * 提示框回调：onStart 在提示开始时，onFinish 在提示关闭之后
 */
public interface PromptCallback {

    void onStart();

    void onFinish();
}
