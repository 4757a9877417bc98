/*
 * A GridLayoutManager that catches IndexOutOfBoundsException thrown while laying out children,
 * prints its stack trace and ends that layout pass instead of letting the exception propagate. The
 * coupon and exclusive grids use it.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class SafeGridLayoutManager extends GridLayoutManager {

    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {//兼容RecyclerView IndexOutOfBoundsException
            e.printStackTrace();
        }
    }
}
