package com.telvovex.sdk.user.ui.controller;

import com.telvovex.sdk.common.ui.callback.WebListener;

/**
 * 完善资料页面关闭后重新检测用户资料
 */
final class CompleteInfoWebCallback implements WebListener {
    private final CompleteInfoController owner;

    CompleteInfoWebCallback(CompleteInfoController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose() {
        owner.getLoginCallback().load();
    }
}
