package com.telvovex.sdk.common.ui.callback;

/**
 * 网页界面监听
 */
public interface WebListener extends UiCallback {

    void onClose();
}
