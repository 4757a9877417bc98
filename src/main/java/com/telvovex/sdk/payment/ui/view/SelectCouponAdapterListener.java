/*
 * Item-select listener for the coupon picker that forwards the chosen adapter position unchanged
 * to the fragment host's applyCoupon.
 */
package com.telvovex.sdk.payment.ui.view;

import com.telvovex.sdk.payment.ui.adapter.CouponAdapter2;

final class SelectCouponAdapterListener implements CouponAdapter2.OnItemSelectListener
{
    private SelectCouponListFragment fragment;

    SelectCouponAdapterListener(SelectCouponListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPositionSelected(int position) {

        fragment.host.applyCoupon(position);
    }
}
