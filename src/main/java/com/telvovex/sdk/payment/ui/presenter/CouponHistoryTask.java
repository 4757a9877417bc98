/*
 * Starts the coupon history query for CouponNonePresenter. It clears the flags left by any earlier
 * run, reads the page size from the integer resource named nox_page_size, and passes the request
 * to the presenter's loader with a new CouponHistoryCallback that sets the flags again.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.CouponNoneFragment;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

final class CouponHistoryTask extends PageLoader<KSAppActiveDiscountUserEntity> {
    final CouponNonePresenter owner;

    CouponHistoryTask(CouponNonePresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void execute() {
        flags = 0;
        CouponNoneFragment fragment = owner.fragment.get();
        Resources resources = fragment.getPresenter().getActivity().getResources();
        // The page number is fixed at 1, so each run reloads the first page rather than continuing
        // from a model's page.
        owner.loader.queryExclusiveProfile(1, resources.getInteger(ResourceHelper.getInteger(fragment.getPresenter().getActivity(), "nox_page_size")), new CouponHistoryCallback(this));
    }
}
