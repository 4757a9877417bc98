/*
 * Toggles a voucher row's rule text in VoucherFooterAdapter, leaving at most one row open after
 * taps, by editing the adapter's expandedPositions and refreshing the rows involved.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class VoucherFooterExpandListener implements View.OnClickListener {

    private VoucherFooterAdapter.VoucherItemHolder holder;
    private VoucherFooterAdapter adapter;

    VoucherFooterExpandListener(VoucherFooterAdapter.VoucherItemHolder holder, VoucherFooterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Taken at click time, since the holder can be rebound to another position after it was
        // built.
        int newExpanded = holder.getLayoutPosition();
        Logger.log(VoucherFooterAdapter.logTag, "newExpanded=" + newExpanded);
        int lastExpanded = -1;
        // Closes the open row first and reopens only if the tapped row was not that one. Example:
        // with [0] open, a tap on 4 refreshes row 0 closed, then adds 4 and refreshes it open; a
        // second tap on 4 closes it. Only voucher rows carry this listener, so the footer's
        // position is never added.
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
