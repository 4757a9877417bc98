/*
 * Scroll listener for the coupon history grid that asks the fragment's presenter for another page
 * once the last visible position equals the adapter's coupon count, e.g. position 20 with 20
 * coupons.
 */
package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.RecyclerView;

final class CouponHistoryScrollListener extends RecyclerView.OnScrollListener
{
    private CouponHistoryListFragment fragment;

    CouponHistoryScrollListener(CouponHistoryListFragment fragment) {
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
        if (lastVisibleItemPosition == fragment.adapter.getCouponCount()) {
            if (!fragment.model.isHasMore()) {
                // onScrolled fires on every scroll step, so isRefreshing, set true right after
                // loadMore, stops repeat requests for as long as it stays true.
                if (!fragment.isRefreshing) {
                    fragment.presenter.loadMore();
                    fragment.isRefreshing = true;
                }
            }
        }
    }
}
