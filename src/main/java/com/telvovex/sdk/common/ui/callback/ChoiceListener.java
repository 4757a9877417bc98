package com.telvovex.sdk.common.ui.callback;

/**
 * 选择对话框监听
 */
public interface ChoiceListener {

    void onConfirm();
}
