/*
 * Turns a tap on an exclusive row into a call to the adapter's ExclusiveItemListener with the
 * entity at the holder's current layout position, using the adapter's busy flag to drop taps that
 * arrive while one is being handled.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class ExclusiveClickListener implements View.OnClickListener {
    private ExclusiveAdapter.ExclusiveViewHolder holder;
    private ExclusiveAdapter adapter;

    ExclusiveClickListener(ExclusiveAdapter.ExclusiveViewHolder holder, ExclusiveAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.busy) {
            return;
        }
        // Set before dispatch and cleared after onItemClick returns, so a click raised during
        // onItemClick is ignored.
        this.adapter.busy = true;

        int layoutPosition = this.holder.getLayoutPosition();
        KSAppUserExclusiveEntity item = this.adapter.exclusives.get(layoutPosition);

        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(item);
            this.adapter.busy = false;
        }
    }
}
