/*
 * Handles the reply to the exclusive balance request. On code 0 it stores the item list in the
 * fragment's model, which also writes it to CacheManager, and shows the exclusive info. Otherwise
 * it toasts the resolved message. Any reply that finds the fragment present sets finishedFlag and
 * hides the progress indicator.
 */
package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class ExclusiveBalanceCallback implements ResultCallback<KSAppUserExclusiveEntity> {

    private ExclusiveBalanceLoader loader;

    ExclusiveBalanceCallback(ExclusiveBalanceLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void finish(Result<KSAppUserExclusiveEntity> result) {
        Logger.log(UserCenterController.TAG, "exclusiveBalanceList status:" + result.getCode());
        if (loader.owner.fragmentRef.get() == null) {
            return;
        }
        // Setting finishedFlag before the branch means failed replies also count as finished; only
        // code 0 adds successFlag.
        loader.loadState |= loader.finishedFlag;
        if (result.getCode() == 0) {
            loader.loadState |= loader.successFlag;
            loader.owner.fragmentRef.get().getModel().setExclusiveList(result.getItems());
            loader.owner.fragmentRef.get().showExclusiveInfo();

        } else {
            loader.owner.fragmentRef.get().getToastHelper().show(result.resolveMessage());

        }
        loader.owner.hideProgress();
    }
}
