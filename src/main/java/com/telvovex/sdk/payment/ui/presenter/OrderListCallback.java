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
        if (task.presenter.view.get() == null) {
            return;
        }
        task.state |= task.requestDoneFlag;
        if (result.getCode() == 0) {
            task.state |= task.successFlag;
            task.presenter.view.get().getModel().setOrders(result.getItems());
            task.presenter.view.get().appendPage();
        } else {
            task.presenter.view.get().getToolbar().showError(result.resolveMessage());
        }

        task.presenter.view.get().dataLoaded = false;
    }
}
