/*
 * Scroll listener for the coupon list that calls the fragment's dataLoader for another page once
 * the last visible position equals the adapter's coupon count, e.g. position 15 with 15 coupons.
 */
package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.RecyclerView;

final class CouponListScrollListener extends RecyclerView.OnScrollListener
{
    private CouponListFragment fragment;

    CouponListScrollListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        //触底翻页
        int lastVisibleItemPosition = fragment.layoutManager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition == fragment.couponAdapter.getCouponCount()) {
            if (!fragment.couponModel.isHasMore()) {
                // needsRefresh is set right after loadMore, so the many onScrolled calls of one
                // fling send a single request while the flag stays true.
                if (!fragment.needsRefresh) {
                    fragment.dataLoader.loadMore();
                    fragment.needsRefresh = true;
                }
            }
        }
    }
}
