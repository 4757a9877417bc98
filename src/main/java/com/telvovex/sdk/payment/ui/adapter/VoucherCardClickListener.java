package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

/**
 * 选中一张抵扣券：打勾后回到收银台
 */
final class VoucherCardClickListener implements View.OnClickListener {
    private VoucherAdapter.VoucherHolder holder;
    private VoucherAdapter adapter;

    VoucherCardClickListener(VoucherAdapter.VoucherHolder holder, VoucherAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        final int position = holder.getLayoutPosition();
        Logger.log(VoucherAdapter.logTag, "selected=" + position);
        adapter.markedPositions.clear();
        adapter.markedPositions.add(position);
        adapter.notifyDataSetChanged();
        adapter.selfRef.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.listener.onPositionSelected(position);
            }
        }, 250);
    }
}
