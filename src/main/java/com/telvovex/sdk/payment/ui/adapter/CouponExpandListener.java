/*
 * Toggles which coupon card shows its rule text, keeping at most one open after taps, by editing
 * the adapter's expandedPositions and refreshing the rows it touches.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class CouponExpandListener implements View.OnClickListener {

    private CouponAdapter2.CouponHolder holder;
    private CouponAdapter2 adapter;

    CouponExpandListener(CouponAdapter2.CouponHolder holder, CouponAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time because the holder may have been rebound to another position since it
        // was created.
        int newExpanded = holder.getLayoutPosition();
        Logger.log(CouponAdapter2.logTag, "newExpanded=" + newExpanded);
        int lastExpanded = -1;
        // Closes whatever was open first. Example: with [2] open, a tap on 5 clears the list,
        // refreshes 2, then adds and refreshes 5; a second tap on 5 clears and refreshes 5 and,
        // since lastExpanded equals 5, leaves it closed.
        if (adapter.expandedPositions.size() > 0) {
            lastExpanded = adapter.expandedPositions.get(0);
            adapter.expandedPositions.clear();
            adapter.notifyItemChanged(lastExpanded);
        }
        if (lastExpanded != newExpanded) {
            adapter.expandedPositions.add(newExpanded);
            adapter.notifyItemChanged(newExpanded);
        }
    }
}
