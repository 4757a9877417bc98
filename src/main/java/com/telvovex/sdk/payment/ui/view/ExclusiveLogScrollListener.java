/*
 * Scroll listener for the exclusive log list that calls the fragment's dataLoader for another page
 * once the last visible position equals the adapter's log count, e.g. position 30 with 30 log
 * rows.
 */
package com.telvovex.sdk.payment.ui.view;

import android.support.v7.widget.RecyclerView;

final class ExclusiveLogScrollListener extends RecyclerView.OnScrollListener
{
    private ExclusiveLogFragment fragment;

    ExclusiveLogScrollListener(ExclusiveLogFragment fragment) {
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
        if (lastVisibleItemPosition == fragment.logAdapter.getLogCount()) {
            if (!fragment.logModel.isHasMore()) {
                // Setting needsRefresh after the request keeps later onScrolled calls from sending
                // it again while the flag remains true.
                if (!fragment.needsRefresh) {
                    fragment.dataLoader.loadMore();
                    fragment.needsRefresh = true;
                }
            }
        }
    }
}
