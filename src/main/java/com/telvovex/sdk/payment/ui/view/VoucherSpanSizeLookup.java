/*
 * Gives each valid adapter position one grid column and any other position the full row. With
 * spanCount 3, vouchers sit three to a row, while other rows span all three columns.
 */
package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.GridLayoutManager;

final class VoucherSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
    private VoucherListFragment fragment;
    private int spanCount;

    VoucherSpanSizeLookup(VoucherListFragment fragment, int spanCount)
    {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position)
    {
        if (fragment.adapter.isValidPosition(position)) return 1;
        return spanCount;
    }
}
