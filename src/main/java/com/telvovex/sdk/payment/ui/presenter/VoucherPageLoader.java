/*
 * Sends the same paged fetchProfileList request as VoucherListLoader but replies to
 * VoucherPageCallback. That callback leaves the more-vouchers list as it is and clears the view's
 * loading flag.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.VoucherListFragment;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

final class VoucherPageLoader extends PageLoader<KSAppActiveVoucherUserEntity> {
    final VoucherDotPresenter presenter;

    VoucherPageLoader(VoucherDotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        VoucherListFragment fragment = presenter.view.get();

        Resources res = fragment.getPresenter().getActivity().getResources();
        // state is reset to 0 so bits from an earlier reply do not carry over into this request.
        state = 0;
        presenter.loader.fetchProfileList(fragment.getModel().getPage(),
            res.getInteger(ResourceHelper.getInteger(fragment.getPresenter().getActivity(), "nox_page_size")), new VoucherPageCallback(this));
    }
}
