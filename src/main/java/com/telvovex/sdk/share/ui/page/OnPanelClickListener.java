package com.telvovex.sdk.share.ui.page;

/**
 * 确认面板按钮监听
 */
public interface OnPanelClickListener {

    void onPanelConfirm();

    void onPanelCancel();
}
