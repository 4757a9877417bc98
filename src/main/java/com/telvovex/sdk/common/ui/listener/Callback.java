package com.telvovex.sdk.common.ui.listener;

/**
 * 对话框显示、确认与关闭的回调
 */
public interface Callback {

    void onShow();

    void onConfirm();

    void onDismiss();
}
