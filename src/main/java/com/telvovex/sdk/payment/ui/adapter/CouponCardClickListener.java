package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

/**
 * 选中一张优惠券：打勾后回到收银台
 */
final class CouponCardClickListener implements View.OnClickListener {
    private CouponAdapter2.CouponHolder holder;
    private CouponAdapter2 adapter;

    CouponCardClickListener(CouponAdapter2.CouponHolder holder, CouponAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        final int position = holder.getLayoutPosition();
        Logger.log(CouponAdapter2.logTag, "selected=" + position);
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
