/*
 * Handles one page of history discounts for HistoryDiscountLoader. It always sets the loader's
 * done bit. On success it also sets the success bit, stores the items and has the view load its
 * coupons; on failure it shows the error. It ends by clearing the view's isRefreshing flag rather
 * than calling a presenter refresh.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

final class HistoryDiscountCallback implements ResultCallback<KSAppActiveDiscountUserEntity> {
    private HistoryDiscountLoader loader;

    HistoryDiscountCallback(HistoryDiscountLoader loader) {
        this.loader = loader;
    }

    @Override
    public void finish(Result<KSAppActiveDiscountUserEntity> result) {
        Logger.info(CouponPresenter.tag, "getHistoryDiscountList status:" + result.getCode());
        if (loader.presenter.view.get() == null) {
            return;
        }
        loader.state |= loader.requestDoneFlag;
        if (result.getCode() == 0) {
            loader.state |= loader.successFlag;
            loader.presenter.view.get().getModel().setDiscounts(result.getItems());
            loader.presenter.view.get().loadCoupons();
        } else {
            loader.presenter.view.get().getLoader().showError(result.resolveMessage());
        }
        // Cleared on both outcomes so an error does not leave the view in the refreshing state.
        loader.presenter.view.get().isRefreshing = false;
    }
}
