/*
 * Requests the next page of vouchers when the list scrolls to the position just past the last
 * voucher. It reads the fragment's layout manager, adapter, model and loading flag directly, and
 * calls the fragment's presenter.
 */
package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.RecyclerView;

final class VoucherScrollListener extends RecyclerView.OnScrollListener{
    private VoucherListFragment fragment;

    VoucherScrollListener(VoucherListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();

        // With 20 vouchers at positions 0 to 19, position 20 being the last visible one triggers a
        // load, but only while hasMore is false and no load is pending.
        if (lastVisiblePosition == fragment.adapter.getVoucherCount() && !fragment.model.isHasMore() && !fragment.loading) {
            fragment.dotPresenter.loadNextPage();
            // Set after the request so later scroll events do not repeat it until something clears
            // the flag.
            fragment.loading = true;
        }
    }
}
