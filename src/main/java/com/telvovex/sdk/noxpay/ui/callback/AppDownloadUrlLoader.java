package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSCommonEntity;

final class AppDownloadUrlLoader extends PageLoader<KSCommonEntity> {
    AppDownloadUrlLoader(UserCenterController controller) {
        super();
        owner = controller;
    }

    final UserCenterController owner;

    @Override
    public final void load() {
        loadState = 0;
        owner.shareManager.sharePackageName(new AppDownloadUrlCallback(this));
    }

    // the QR code could not be fetched or decoded
    final void notifyError(Result<KSCommonEntity> result) {
        if (owner.fragmentRef.get() != null) {
            owner.fragmentRef.get().getToastHelper().show(result.resolveMessage());
        }
        owner.hideProgress();
    }
}
