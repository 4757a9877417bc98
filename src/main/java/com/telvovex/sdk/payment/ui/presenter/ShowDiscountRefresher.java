/*
 * Issues the same paged fetchUserProfile request as ShowDiscountLoader, but hands the reply to a
 * DiscountListCallback instead of ShowDiscountCallback.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.CouponListFragment;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

final class ShowDiscountRefresher extends PageLoader<KSAppActiveDiscountUserEntity> {
    final CouponListPresenter presenter;

    ShowDiscountRefresher(CouponListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        CouponListFragment fragment = presenter.view.get();

        // The page size comes from the nox_page_size integer resource and the page from the coupon
        // model.
        Resources res = fragment.getPresenter().getActivity().getResources();
        // The state bits are reset before the call, as in the other loaders.
        state = 0;
        presenter.loader.fetchUserProfile(fragment.getCouponModel().getPage(),
            res.getInteger(ResourceHelper.getInteger(fragment.getPresenter().getActivity(), "nox_page_size")), new DiscountListCallback(this));
    }
}
