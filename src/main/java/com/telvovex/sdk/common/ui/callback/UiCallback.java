package com.telvovex.sdk.common.ui.callback;

/**
 * 界面回调的标记接口
 */
public interface UiCallback {
}
