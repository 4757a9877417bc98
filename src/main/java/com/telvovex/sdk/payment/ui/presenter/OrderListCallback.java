/*
 * Handles one page of the order list for OrderListTask. The done bit is always set. Success adds
 * the success bit, stores the orders in the fragment's model and appends a page; failure shows the
 * error on the toolbar.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSMyOrderEntity;

final class OrderListCallback implements ResultCallback<KSMyOrderEntity> {
    private OrderListTask task;

    OrderListCallback(OrderListTask task) {
        this.task = task;
    }

    @Override
    public void finish(Result<KSMyOrderEntity> result) {
        Logger.info(OrderLoader.tag, "myOrderList status:" + result.getCode());
        if (task.owner.fragment.get() == null) {
            return;
        }
        task.state |= task.requestDoneFlag;
        if (result.getCode() == 0) {
            task.state |= task.successFlag;
            task.owner.fragment.get().getModel().setOrders(result.getItems());
            task.owner.fragment.get().appendPage();
        } else {
            task.owner.fragment.get().getToolbar().showError(result.resolveMessage());
        }

        // Reset on both outcomes, and on success only after appendPage() has run.
        task.owner.fragment.get().dataLoaded = false;
    }
}
