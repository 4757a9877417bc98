/*
 * The LinearLayoutManager counterpart of SafeGridLayoutManager. An IndexOutOfBoundsException
 * thrown during child layout is caught and printed instead of propagating. The exclusive log list
 * uses it.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class SafeLinearLayoutManager extends LinearLayoutManager {

    public SafeLinearLayoutManager(Context context) {
        super(context);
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
