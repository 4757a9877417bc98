/*
 * Handles the reply to the order list request. On code 0 it stores the items as the model's order
 * list and the reply's subCode as the order count, then shows the order count. Otherwise it toasts
 * the resolved message. Any reply that finds the fragment present marks the loader finished and
 * hides progress.
 */
package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSMyOrderEntity;

final class MyOrderCallback implements ResultCallback<KSMyOrderEntity> {

    private MyOrderLoader loader;

    MyOrderCallback(MyOrderLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void finish(Result<KSMyOrderEntity> result) {
        Logger.log(UserCenterController.TAG, "myOrderList status:" + result.getCode());
        if (loader.owner.fragmentRef.get() == null) {
            return;
        }
        loader.loadState |= loader.finishedFlag;
        if (result.getCode() == 0) {
            loader.loadState |= loader.successFlag;
            loader.owner.fragmentRef.get().getModel().setOrderList(result.getItems());
            // The reply's subCode is stored as the order count; showOrders in the presenter later
            // passes it on alongside the list.
            loader.owner.fragmentRef.get().getModel().setCount(result.getSubCode());
            loader.owner.fragmentRef.get().showOrderCount();
        } else {
            loader.owner.fragmentRef.get().getToastHelper().show(result.resolveMessage());
        }
        loader.owner.hideProgress();
    }
}
