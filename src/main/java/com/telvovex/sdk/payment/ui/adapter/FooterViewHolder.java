/*
 * Footer row used by the coupon, deal log, exclusive log and news adapters, switching between a
 * loading layout and a finished text. showLoading and showFinished each make one view visible and
 * the other GONE, so exactly one shows after either call.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout loadingLayout;
    private TextView finishText;

    /**
     * The context is used only to resolve the ll_loading and tv_finish ids by name.
     */
    public FooterViewHolder(Context context, View view) {
        super(view);

        this.loadingLayout = (LinearLayout) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "ll_loading"));
        this.finishText = (TextView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tv_finish"));
    }

    public final void showLoading() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.finishText.setVisibility(View.GONE);
    }

    public final void showFinished() {
        this.loadingLayout.setVisibility(View.GONE);
        this.finishText.setVisibility(View.VISIBLE);
    }
}
