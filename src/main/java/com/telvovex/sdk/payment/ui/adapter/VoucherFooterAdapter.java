/*
 * Lists vouchers in a RecyclerView with one footer row after them that shows a loading or finished
 * state. Voucher positions get view type 1 and a VoucherItemHolder bound from VoucherState, and
 * the extra last position gets type 2 and a FooterViewHolder. Only the rule text expands here,
 * through VoucherFooterExpandListener editing expandedPositions; there are no check icons, card
 * clicks or margin changes. The context field is set in onCreateViewHolder, so binding depends on
 * a holder having been created first.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.payment.ui.state.VoucherState;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

import java.util.ArrayList;
import java.util.List;

public class VoucherFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final String logTag = VoucherFooterAdapter.class.getName();
    /**
     * Null until the first onCreateViewHolder call sets it.
     */
    private Context context;
    /**
     * Starts empty, so the list shows only the footer until setVouchers is called.
     */
    private List<KSAppActiveVoucherUserEntity> vouchers = new ArrayList<>();
    /**
     * Package-visible so VoucherFooterExpandListener can edit it; binding treats a position as
     * open if the list contains it.
     */
    ArrayList<Integer> expandedPositions = new ArrayList<>();
    /**
     * false binds the footer in its loading state, true in its finished state.
     */
    private boolean footerVisible;

    /**
     * Counts vouchers only, not the footer row.
     */
    public final int getVoucherCount() {
        return vouchers.size();
    }

    /**
     * Stores the list reference, so the expand listener's edits reach the caller's list.
     */
    public final void setExpandedPositions(ArrayList<Integer> expandedPositions) {
        this.expandedPositions = expandedPositions;
    }

    /**
     * Does not notify the view; a null list would break getItemCount and getVoucherCount.
     */
    public final void setVouchers(List<KSAppActiveVoucherUserEntity> vouchers) {
        this.vouchers = vouchers;
    }

    public final void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
    }

    /**
     * Holds the texts and rule toggle of one voucher row, with each view found by name using the
     * adapter's context.
     */
    public final class VoucherItemHolder extends RecyclerView.ViewHolder {
        private TextView voucherAmount;
        private TextView title;
        private TextView minRule;
        private TextView time;
        private LinearLayout ruleLayout;
        private ToggleButton ruleToggle;
        private TextView ruleText;

        public VoucherItemHolder(View view) {
            super(view);
            view.findViewById(ResourceHelper.getId(context, "ll_voucher"));
            voucherAmount = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_voucher_1"));
            view.findViewById(ResourceHelper.getId(context, "tv_voucher_2"));
            title = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_title"));
            minRule = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_min_rule"));
            time = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_time"));
            ruleLayout = (LinearLayout) view.findViewById(ResourceHelper.getId(context, "ll_rule"));
            ruleToggle = (ToggleButton) view.findViewById(ResourceHelper.getId(context, "tb_rule"));
            ruleText = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_rule"));
            // Only the rule row is clickable here; a tap opens or closes this row's rule text.
            ruleLayout.setClickable(true);
            ruleLayout.setOnClickListener(new VoucherFooterExpandListener(this, VoucherFooterAdapter.this));
        }

        public final TextView getVoucherAmount() {
            return voucherAmount;
        }

        public final TextView getTitle() {
            return title;
        }

        public final TextView getMinRule() {
            return minRule;
        }

        public final TextView getTime() {
            return time;
        }

        public final TextView getRuleText() {
            return ruleText;
        }

        public final ToggleButton getRuleToggle() {
            return ruleToggle;
        }
    }

    /**
     * Valid positions run from 0 to vouchers.size() - 1; the position right after them is the
     * footer.
     */
    public final boolean isValidPosition(int i) {
        return i < vouchers.size() && i >= 0;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer. Example: 2 vouchers give 3 rows with the footer at position
        // 2, and an empty list still shows the footer at position 0.
        return vouchers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isValidPosition(position) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isValidPosition(position)) {//voucher
            Logger.log(logTag, "coupon item show!");
            Logger.log(logTag, "position=" + position);
            KSAppActiveVoucherUserEntity voucher = vouchers.get(position);
            VoucherItemHolder h = (VoucherItemHolder) holder;
            h.getVoucherAmount().setText(VoucherState.getPriceText(voucher));
            h.getTitle().setText(VoucherState.getTitle(voucher));
            h.getMinRule().setText(VoucherState.getMinMoneyText(voucher, context));
            h.getTime().setText(VoucherState.getValidTimeText(voucher, context));
            h.getRuleText().setText(VoucherState.getDescription(voucher));
            // Both states are set explicitly because holders are reused across positions.
            if (expandedPositions.contains(position)) {//expanded
                h.getRuleToggle().setChecked(true);
                h.getRuleText().setVisibility(View.VISIBLE);
            } else {//collapsed
                h.getRuleToggle().setChecked(false);
                h.getRuleText().setVisibility(View.GONE);
            }
        } else {//footer
            Logger.log(logTag, "footer item show!");
            // Checked again on every bind, so a change to footerVisible shows only after the
            // footer row is rebound.
            if (!footerVisible) {
                ((FooterViewHolder) holder).showLoading();
            } else {
                ((FooterViewHolder) holder).showFinished();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Type 1 inflates the voucher card, and any other type inflates the footer layout.
        if (viewType == 1) {
            return new VoucherItemHolder(LayoutInflater.from(parent.getContext()).
                    inflate(ResourceHelper.getLayoutId(context,"nox_recycler_voucher_item"), parent, false));
        } else {
            return new FooterViewHolder(context,LayoutInflater.from(parent.getContext()).
                    inflate(ResourceHelper.getLayoutId(context,"nox_recycler_footer"), parent, false));
        }
    }
}
