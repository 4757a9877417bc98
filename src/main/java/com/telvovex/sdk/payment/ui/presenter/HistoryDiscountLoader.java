/*
 * Requests one page of history discounts for CouponPresenter, using the model's current page and
 * the page size from the nox_page_size integer resource, with a HistoryDiscountCallback to receive
 * the reply.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.CouponHistoryListFragment;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

final class HistoryDiscountLoader extends PageLoader<KSAppActiveDiscountUserEntity> {
    final CouponPresenter presenter;

    HistoryDiscountLoader(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        CouponHistoryListFragment fragment = presenter.view.get();

        Resources res = fragment.getController().getActivity().getResources();
        // Clearing state drops both the done and success bits before the request, so bits from an
        // earlier reply do not carry over.
        state = 0;
        presenter.loader.queryExclusiveProfile(fragment.getModel().getPage(),
            res.getInteger(ResourceHelper.getInteger(fragment.getController().getActivity(), "nox_page_size")), new HistoryDiscountCallback(this));
    }
}
