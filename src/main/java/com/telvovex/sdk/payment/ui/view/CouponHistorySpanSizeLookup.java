/*
 * Span lookup for the coupon history grid: coupon positions take one column and any other position
 * spans all spanCount columns, so with 2 columns a non-coupon row returns 2 and fills the width.
 */
package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.GridLayoutManager;

final class CouponHistorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    private CouponHistoryListFragment fragment;
    private int spanCount;

    CouponHistorySpanSizeLookup(CouponHistoryListFragment fragment, int spanCount)
    {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        return fragment.adapter.isCouponPosition(position) ? 1 : spanCount;
    }
}
