/*
 * Handles a voucher page requested by VoucherListLoader. It always sets the done bit. On success
 * it sets the success bit, stores the vouchers, empties the model's more-vouchers list and appends
 * the next page to the view; failure shows the error through the view's cache. refreshList() on
 * the presenter follows either way.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

final class VoucherListCallback implements ResultCallback<KSAppActiveVoucherUserEntity> {
    private VoucherListLoader loader;

    VoucherListCallback(VoucherListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void finish(Result<KSAppActiveVoucherUserEntity> result) {
        Logger.info(VoucherDotPresenter.tag, "getMyVoucherList status:" + result.getCode());
        if (loader.presenter.view.get() == null) {
            return;
        }
        loader.state |= loader.requestDoneFlag;
        if (result.getCode() == 0) {
            loader.state |= loader.successFlag;
            loader.presenter.view.get().getModel().setVouchers(result.getItems());
            // Unlike VoucherPageCallback, this path clears getMoreVouchers() before appending.
            loader.presenter.view.get().getModel().getMoreVouchers().clear();
            loader.presenter.view.get().appendNextPage();
        } else {
            loader.presenter.view.get().getCache().showError(result.resolveMessage());
        }
        loader.presenter.refreshList();
    }
}
