/*
 * Handles the reply to the active user-center ad request. On code 0 it stores the items in the
 * fragment's model and asks the fragment to show the ads. On any other code it shows the resolved
 * message as a toast. In both cases it marks the loader finished and hides the owner's progress
 * indicator.
 */
package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveUcAdEntity;

final class AppActiveUcAdCallback implements ResultCallback<KSAppActiveUcAdEntity> {

    private AppActiveUcAdLoader loader;

    AppActiveUcAdCallback(AppActiveUcAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void finish(Result<KSAppActiveUcAdEntity> result) {
        Logger.log(UserCenterController.TAG, "appActiveUcAdList status:" + result.getCode());
        // A null fragment means the page is gone. The callback then returns with loadState
        // unchanged and the progress indicator still shown.
        if (loader.owner.fragmentRef.get() == null) {
            return;
        }
        loader.loadState |= loader.finishedFlag;
        if (result.getCode() == 0) {
            loader.loadState |= loader.successFlag;
            loader.owner.fragmentRef.get().getModel().setAdList(result.getItems());
            loader.owner.fragmentRef.get().showAds();
        } else {
            loader.owner.fragmentRef.get().getToastHelper().show(result.resolveMessage());
        }
        loader.owner.hideProgress();
    }
}
