package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.CouponNoneFragment;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

final class CouponHistoryTask extends PageLoader<KSAppActiveDiscountUserEntity> {
    final CouponHistoryPresenter owner;

    CouponHistoryTask(CouponHistoryPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void execute() {
        flags = 0;
        CouponNoneFragment fragment = (CouponNoneFragment) owner.fragment.get();
        Resources resources = fragment.getPresenter().getAppContext().getResources();
        owner.loader.loadHistoryDiscounts(1, resources.getInteger(ResourceHelper.getInteger(fragment.getPresenter().getAppContext(), "nox_page_size")), new CouponHistoryCallback(this));
    }
}
