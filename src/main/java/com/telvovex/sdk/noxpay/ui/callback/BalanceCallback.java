/*
 * Handles the reply to the balance request. On code 0 it stores the balance entity in the
 * fragment's model and asks the fragment to show it. Otherwise it toasts the resolved message.
 * Both branches set the finished bit, but only success sets the success bit, and both hide the
 * owner's progress indicator.
 */
package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSBalanceEntity;

final class BalanceCallback implements ResultCallback<KSBalanceEntity> {

    private BalanceLoader loader;

    BalanceCallback(BalanceLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void finish(Result<KSBalanceEntity> result) {
        Logger.log(UserCenterController.TAG, "balance status:" + result.getCode());
        // When the fragment is gone, the callback leaves loadState as load() set it and skips
        // hideProgress.
        if (loader.owner.fragmentRef.get() == null) {
            return;
        }
        if (result.getCode() == 0) {
            loader.loadState |= loader.finishedFlag;
            loader.loadState |= loader.successFlag;
            loader.owner.fragmentRef.get().getModel().setBalance(result.getObject());
            loader.owner.fragmentRef.get().showBalance();
        } else {
            loader.loadState |= loader.finishedFlag;
            loader.owner.fragmentRef.get().getToastHelper().show(result.resolveMessage());
        }
        loader.owner.hideProgress();
    }
}
