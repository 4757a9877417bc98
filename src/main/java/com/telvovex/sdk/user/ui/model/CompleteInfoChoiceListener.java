package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.common.ui.callback.ChoiceListener;

/**
 * 完善资料提示的选择回调，选择由对话框自己处理
 */
public final class CompleteInfoChoiceListener implements ChoiceListener {

    @Override
    public void onConfirm() {
    }
}
