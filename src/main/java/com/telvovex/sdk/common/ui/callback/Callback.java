package com.telvovex.sdk.common.ui.callback;

/**
 * 确认提示回调
 */
public interface Callback {

    void onConfirm();

    void onCancel();
}
