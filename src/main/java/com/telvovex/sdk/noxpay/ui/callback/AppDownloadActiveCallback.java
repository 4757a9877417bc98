/*
 * Handles the reply to the app-download activity request. On code 0 it stores the QR entity in the
 * fragment's model and shows the activity description. Otherwise it toasts the resolved message.
 * Either way it sets the loader's finished bit and hides the owner's progress indicator.
 */
package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSQrEntity;

final class AppDownloadActiveCallback implements ResultCallback<KSQrEntity> {

    private AppDownloadActiveLoader loader;

    AppDownloadActiveCallback(AppDownloadActiveLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void finish(Result<KSQrEntity> result) {
        Logger.log(UserCenterController.TAG, "findAppDownloadActive status:" + result.getCode());
        if (loader.owner.fragmentRef.get() == null) {
            return;
        }
        // finishedFlag is set for every result that reaches a live fragment; successFlag is added
        // only on code 0.
        loader.loadState |= loader.finishedFlag;
        if (result.getCode() == 0) {
            loader.loadState |= loader.successFlag;
            loader.owner.fragmentRef.get().getModel().setQr(result.getObject());
            loader.owner.fragmentRef.get().showActiveDesc();
        } else {
            loader.owner.fragmentRef.get().getToastHelper().show(result.resolveMessage());
        }
        loader.owner.hideProgress();
    }
}
