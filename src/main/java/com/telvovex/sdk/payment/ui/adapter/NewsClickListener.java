/*
 * Passes the message at the tapped holder's layout position to the adapter's NewsItemListener,
 * using the adapter's clicking flag to ignore taps while one is being handled.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.view.View;

import com.miralor.client.entity.KSAppMsgEntity;

final class NewsClickListener implements View.OnClickListener {
    private NewsAdapter.NewsViewHolder holder;
    private NewsAdapter adapter;

    NewsClickListener(NewsAdapter.NewsViewHolder holder, NewsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.clicking) {
            return;
        }
        // Set before dispatch and cleared once onItemClick returns, so a click raised during
        // onItemClick is ignored.
        adapter.clicking = true;

        int position = holder.getLayoutPosition();
        KSAppMsgEntity item = adapter.messages.get(position);

        if (adapter.listener != null) {
            adapter.listener.onItemClick(item);
            adapter.clicking = false;
        }
    }
}
