/*
 * Handles a tap on a coupon's rule area, keeping at most one coupon expanded by editing the
 * adapter's expandedPositions and asking the affected rows to rebind.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class CouponItemClickListener implements View.OnClickListener {
    private CouponAdapter.CouponViewHolder holder;
    private CouponAdapter adapter;

    CouponItemClickListener(CouponAdapter.CouponViewHolder holder, CouponAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Layout position at tap time, so it matches the row currently shown even after the holder
        // was rebound.
        int newExpanded = this.holder.getLayoutPosition();
        Logger.log(CouponAdapter.couponLogTag, "newExpanded=" + newExpanded);

        int preExpanded = -1;

        if (adapter.expandedPositions.size() > 0) {
            preExpanded = adapter.expandedPositions.get(0);
            adapter.expandedPositions.clear();
            adapter.notifyItemChanged(preExpanded);
        }

        // Example: with [2] and a tap on 2, pre becomes 2, the list empties, row 2 rebinds
        // collapsed and is not re-added, so the tap closes it. A tap on 5 instead also adds 5 and
        // rebinds it expanded. With an empty list pre stays -1, so the tapped row opens.
        if (preExpanded != newExpanded) {
            adapter.expandedPositions.add(newExpanded);
            adapter.notifyItemChanged(newExpanded);
        }
    }
}
