/*
 * Span lookup for the coupon list grid: coupon positions take one column, and every other position
 * takes the full spanCount given at construction.
 */
package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.GridLayoutManager;

final class CouponListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    private CouponListFragment fragment;
    private int spanCount;

    CouponListSpanSizeLookup(CouponListFragment fragment, int spanCount)
    {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        return fragment.couponAdapter.isCouponPosition(position) ? 1 : spanCount;
    }
}
