/*
 * Handles a page of displayable discounts for ShowDiscountLoader on the coupon list. It always
 * sets the done bit. On success it sets the success bit, stores the discounts, empties the model's
 * available-discount list and notifies the view; failure shows the error through the dialog
 * helper. It finishes with refreshShowDiscount() on the presenter.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

final class ShowDiscountCallback implements ResultCallback<KSAppActiveDiscountUserEntity> {
    private ShowDiscountLoader loader;

    ShowDiscountCallback(ShowDiscountLoader loader) {
        this.loader = loader;
    }

    @Override
    public void finish(Result<KSAppActiveDiscountUserEntity> result) {
        Logger.info(CouponListPresenter.tag, "getShowDiscountList status:" + result.getCode());
        if (loader.presenter.view.get() == null) {
            return;
        }
        loader.state |= loader.requestDoneFlag;
        if (result.getCode() == 0) {
            loader.state |= loader.successFlag;
            loader.presenter.view.get().getCouponModel().setDiscounts(result.getItems());
            // The available list is emptied after the new discounts are set and before
            // onDataLoaded() runs.
            loader.presenter.view.get().getCouponModel().getAvailableDiscounts().clear();
            loader.presenter.view.get().onDataLoaded();
        } else {
            loader.presenter.view.get().getDialogHelper().showError(result.resolveMessage());
        }
        loader.presenter.refreshShowDiscount();
    }
}
