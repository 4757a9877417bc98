package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSQrEntity;

final class AppDownloadActiveLoader extends PageLoader<KSQrEntity> {
    AppDownloadActiveLoader(UserCenterController controller) {
        super();
        owner = controller;
    }

    final UserCenterController owner;

    @Override
    public final void load() {
        loadState = 0;
        owner.shareManager.shareQrCode(new AppDownloadActiveCallback(this));
    }
}
