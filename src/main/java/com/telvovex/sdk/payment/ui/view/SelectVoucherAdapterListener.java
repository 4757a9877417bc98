/*
 * Item-select listener for the voucher picker that forwards the chosen adapter position unchanged
 * to the fragment presenter's applyVoucher.
 */
package com.telvovex.sdk.payment.ui.view;

import com.telvovex.sdk.payment.ui.adapter.CouponAdapter2;

final class SelectVoucherAdapterListener implements CouponAdapter2.OnItemSelectListener
{
    private SelectVoucherListFragment fragment;

    SelectVoucherAdapterListener(SelectVoucherListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPositionSelected(int position) {

        fragment.presenter.applyVoucher(position);
    }
}
