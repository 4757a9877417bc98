/*
 * Displays the user's vouchers as cards in a RecyclerView, binding each card's texts through
 * VoucherState helpers. It follows the same scheme as the coupon list: expandedPositions picks the
 * card whose rule text is open, markedPositions picks the card whose check icon shows, and both
 * are read again on every bind. Taps on a card's rule row go to VoucherExpandListener, which
 * rewrites expandedPositions and requests a rebind, while taps on the card go to
 * VoucherCardClickListener. The context field is filled only in onCreateViewHolder, so a holder
 * must be created before any binding.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.payment.ui.state.VoucherState;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible for the log calls in VoucherExpandListener.
     */
    static final String logTag = VoucherAdapter.class.getName();
    private Context context;
    /**
     * Empty at first, so the count is 0 before setVouchers is called.
     */
    private List<KSAppActiveVoucherUserEntity> vouchers = new ArrayList<>();
    CouponAdapter2.OnItemSelectListener listener;
    /**
     * Read by binding; VoucherExpandListener clears it before each add and reads only index 0, so
     * taps keep it to one entry.
     */
    ArrayList<Integer> expandedPositions = new ArrayList<>();
    /**
     * Only read here; the host changes it by replacing it through setMarkedPositions.
     */
    ArrayList<Integer> markedPositions = new ArrayList<>();
    WeakHandler<VoucherAdapter> selfRef = new WeakHandler<>(this);

    public final void setListener(CouponAdapter2.OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object, so changes made by VoucherExpandListener are visible to the
     * caller; no refresh is triggered.
     */
    public final void setExpandedPositions(ArrayList<Integer> expandedPositions) {
        this.expandedPositions = expandedPositions;
    }

    /**
     * Replaces the reference without notifying the view; a null argument would fail in
     * getItemCount.
     */
    public final void setVouchers(List<KSAppActiveVoucherUserEntity> vouchers) {
        this.vouchers = vouchers;
    }

    public final void setMarkedPositions(ArrayList<Integer> markedPositions) {
        this.markedPositions = markedPositions;
    }

    /**
     * Holds one voucher card's views, found by name through ResourceHelper with the outer context,
     * which onCreateViewHolder sets just before construction.
     */
    public final class VoucherHolder extends RecyclerView.ViewHolder {
        private LinearLayout cardLayout;
        private TextView voucherAmount;
        private TextView title;
        private TextView minRule;
        private TextView time;
        private LinearLayout ruleLayout;
        private ToggleButton ruleToggle;
        private TextView ruleText;
        private ImageView checkIcon;
        private View view;

        public VoucherHolder(View view) {
            super(view);
            this.view = view;
            cardLayout = (LinearLayout) view.findViewById(ResourceHelper.getId(context, "ll_voucher"));
            voucherAmount = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_voucher_1"));
            view.findViewById(ResourceHelper.getId(context, "tv_voucher_2"));
            title = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_title"));
            minRule = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_min_rule"));
            time = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_time"));
            ruleLayout = (LinearLayout) view.findViewById(ResourceHelper.getId(context, "ll_rule"));
            ruleToggle = (ToggleButton) view.findViewById(ResourceHelper.getId(context, "tb_rule"));
            ruleText = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_rule"));
            checkIcon = (ImageView) view.findViewById(ResourceHelper.getId(context, "iv_check"));
            // The rule row and the card body get separate listeners, and each keeps this holder so
            // it can read the holder's position when tapped.
            ruleLayout.setClickable(true);
            ruleLayout.setOnClickListener(new VoucherExpandListener(this, VoucherAdapter.this));
            cardLayout.setClickable(true);
            cardLayout.setOnClickListener(new VoucherCardClickListener(this, VoucherAdapter.this));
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

        public final ImageView getCheckIcon() {
            return checkIcon;
        }

        /**
         * Requires GridLayoutManager.LayoutParams on the item view, otherwise it throws
         * ClassCastException; the margin is changed in place.
         */
        public final void setBottomMargin(int margin) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            params.bottomMargin = margin;
        }
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share the voucher card layout.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger.log(logTag, "coupon item show!");
        Logger.log(logTag, "position=" + position);
        KSAppActiveVoucherUserEntity voucher = vouchers.get(position);
        VoucherHolder h = (VoucherHolder) holder;
        // The texts come from VoucherState; the minimum-amount and validity texts take context to
        // read resources.
        h.getVoucherAmount().setText(VoucherState.getPriceText(voucher));
        h.getTitle().setText(VoucherState.getTitle(voucher));
        h.getMinRule().setText(VoucherState.getMinMoneyText(voucher, context));
        h.getTime().setText(VoucherState.getValidTimeText(voucher, context));
        h.getRuleText().setText(VoucherState.getDescription(voucher));
        // Both branches reset the toggle and the visibility, since a recycled holder keeps
        // whatever state its previous row set.
        if (expandedPositions.contains(position)) {//expanded
            h.getRuleToggle().setChecked(true);
            h.getRuleText().setVisibility(View.VISIBLE);
        } else {//collapsed
            h.getRuleToggle().setChecked(false);
            h.getRuleText().setVisibility(View.GONE);
        }

        // INVISIBLE keeps the icon's space reserved, so the card does not shift when it becomes
        // marked or unmarked.
        if (markedPositions.contains(position)) {
            h.getCheckIcon().setVisibility(View.VISIBLE);
        } else {
            h.getCheckIcon().setVisibility(View.INVISIBLE);
        }
        // Landscape pads the last two positions and portrait only the last; all others get 0.
        // Example: with 4 vouchers, landscape pads positions 2 and 3, and portrait pads only 3.
        if (context.getResources().getBoolean(ResourceHelper.getBoolId(context,"nox_is_land"))) {//land
            if (position == vouchers.size() - 1 || position == vouchers.size() - 2) {
                h.setBottomMargin((int) context.getResources().getDimension(ResourceHelper.getDimenId(context,"nox_margin")));
            } else {
                h.setBottomMargin(0);
            }
        } else {//port
            if (position == vouchers.size() - 1) {
                h.setBottomMargin((int) context.getResources().getDimension(ResourceHelper.getDimenId(context,"nox_margin")));
            } else {
                h.setBottomMargin(0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Filled here, before the holder constructor reads it.
        context = parent.getContext();
        return new VoucherHolder(LayoutInflater.from(parent.getContext()).
                inflate(ResourceHelper.getLayoutId(context,"nox_recycler_voucher_item"), parent, false));
    }
}
