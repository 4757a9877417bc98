package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.VoucherListFragment;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

final class VoucherListLoader extends PageLoader<KSAppActiveVoucherUserEntity> {
    final VoucherPresenter presenter;

    VoucherListLoader(VoucherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        VoucherListFragment fragment = presenter.view.get();

        Resources res = fragment.getPresenter().getContext().getResources();
        state = 0;
        presenter.loader.getMyVoucherList(fragment.getModel().getPage(),
            res.getInteger(ResourceHelper.getInteger(fragment.getPresenter().getContext(), "nox_page_size")), new VoucherListCallback(this));
    }
}
