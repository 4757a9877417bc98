/*
 * Feeds a list of discount coupons into a RecyclerView, one card per entry, where each card can
 * show its rule text and a check icon. The host supplies the list and two position lists:
 * expandedPositions says which card shows its rule text, and markedPositions says which card shows
 * the check icon. Binding reads both lists on every call. A tap on a card's rule row goes to
 * CouponExpandListener, which edits expandedPositions directly and asks for a rebind, while a tap
 * on the card body goes to CouponCardClickListener. onCreateViewHolder must run before any
 * binding, because it is where the shared context field gets its value.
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
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.ui.state.CouponPageState;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so CouponExpandListener can tag its log lines with this class name.
     */
    static final String logTag = CouponAdapter2.class.getName();
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; the holder constructor and onBindViewHolder both read it.
     */
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setCoupons is called.
     */
    private List<KSAppActiveDiscountUserEntity> coupons = new ArrayList<>();
    SensorsTracker presenter;
    OnItemSelectListener listener;
    /**
     * Package-visible list of positions whose rule text is open; CouponExpandListener reads only
     * its first entry and clears it before adding, so taps alone leave at most one entry.
     */
    ArrayList<Integer> expandedPositions = new ArrayList<>();
    /**
     * Positions that show the check icon; this class only reads it, and the host replaces it
     * through setMarkedPositions.
     */
    ArrayList<Integer> markedPositions = new ArrayList<>();
    WeakHandler<CouponAdapter2> selfRef = new WeakHandler<>(this);
    ReportManager manager = ReportManager.getInstance(ContextRegistry.getContext());

    public final void setPresenter(SensorsTracker presenter) {
        this.presenter = presenter;
    }

    public final void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list object itself, so later edits by CouponExpandListener show up in
     * the caller's list too; nothing here refreshes the view, so the caller must notify the
     * adapter.
     */
    public final void setExpandedPositions(ArrayList<Integer> expandedPositions) {
        this.expandedPositions = expandedPositions;
    }

    /**
     * Also keeps the reference without notifying the view; a null list would make getItemCount
     * throw.
     */
    public final void setCoupons(List<KSAppActiveDiscountUserEntity> coupons) {
        this.coupons = coupons;
    }

    public final void setMarkedPositions(ArrayList<Integer> markedPositions) {
        this.markedPositions = markedPositions;
    }

    public interface OnItemSelectListener {
        void onPositionSelected(int position);
    }

    /**
     * Holds the views of one coupon card, each looked up by resource name through ResourceHelper
     * with the outer adapter's context, and wires the two click targets.
     */
    public final class CouponHolder extends RecyclerView.ViewHolder {
        private LinearLayout cardLayout;
        private TextView discountAmount;
        private TextView discountRate;
        private TextView title;
        private TextView time;
        private LinearLayout ruleLayout;
        private ToggleButton ruleToggle;
        private TextView ruleText;
        private ImageView checkIcon;
        private View view;

        public CouponHolder(View view) {
            super(view);
            this.view = view;
            cardLayout = (LinearLayout) view.findViewById(ResourceHelper.getId(context, "ll_coupon"));
            discountAmount = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_discount_1"));
            discountRate = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_discount_2"));
            title = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_title"));
            time = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_time"));
            ruleLayout = (LinearLayout) view.findViewById(ResourceHelper.getId(context, "ll_rule"));
            ruleToggle = (ToggleButton) view.findViewById(ResourceHelper.getId(context, "tb_rule"));
            ruleText = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_rule"));
            checkIcon = (ImageView) view.findViewById(ResourceHelper.getId(context, "iv_check"));
            // Each listener is given this holder so that at tap time it can read the holder's
            // current position rather than the position it was created for.
            ruleLayout.setClickable(true);
            ruleLayout.setOnClickListener(new CouponExpandListener(this, CouponAdapter2.this));
            cardLayout.setClickable(true);
            cardLayout.setOnClickListener(new CouponCardClickListener(this, CouponAdapter2.this));
        }

        public final TextView getDiscountAmount() {
            return discountAmount;
        }

        public final TextView getDiscountRate() {
            return discountRate;
        }

        public final TextView getTitle() {
            return title;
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
         * Changes the margin on the existing layout params in place; the cast requires the
         * RecyclerView to use a GridLayoutManager, otherwise this throws ClassCastException.
         */
        public final void setBottomMargin(int margin) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            params.bottomMargin = margin;
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same card layout, so a single view type is returned.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger.log(logTag, "coupon item show!");
        Logger.log(logTag, "position=" + position);
        KSAppActiveDiscountUserEntity coupon = coupons.get(position);
        CouponHolder h = (CouponHolder) holder;
        // Each text comes from a CouponPageState helper; the two helpers that take context build
        // their text from resources.
        h.getDiscountAmount().setText(CouponPageState.getRateDigit(coupon));
        h.getDiscountRate().setText(CouponPageState.describeRateSlice(coupon, context));
        h.getTitle().setText(CouponPageState.getTitle(coupon));
        h.getTime().setText(CouponPageState.describeValidity(coupon, context));
        h.getRuleText().setText(CouponPageState.getDescription(coupon));
        // Both branches set the toggle and visibility explicitly because holders are recycled, and
        // a card reused from an expanded row would otherwise keep its rule text open.
        if (expandedPositions.contains(position)) {//expanded
            h.getRuleToggle().setChecked(true);
            h.getRuleText().setVisibility(View.VISIBLE);
        } else {//collapsed
            h.getRuleToggle().setChecked(false);
            h.getRuleText().setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the icon's space reserved, so the card's layout does
        // not shift when the mark moves.
        if (markedPositions.contains(position)) {
            h.getCheckIcon().setVisibility(View.VISIBLE);
        } else {
            h.getCheckIcon().setVisibility(View.INVISIBLE);
        }
        // In the landscape branch the last two positions get the bottom margin, in portrait only
        // the last; every other row gets 0, so a recycled holder loses any margin it had. Example:
        // with 5 coupons, landscape pads positions 3 and 4 and portrait pads only 4. With one
        // coupon, size minus 2 is -1, which no position matches, so only position 0 is padded.
        if (context.getResources().getBoolean(ResourceHelper.getBoolId(context,"nox_is_land"))) {//land
            if (position == coupons.size() - 1 || position == coupons.size() - 2) {
                h.setBottomMargin((int) context.getResources().getDimension(ResourceHelper.getDimenId(context,"nox_margin")));
            } else {
                h.setBottomMargin(0);
            }
        } else {//port
            if (position == coupons.size() - 1) {
                h.setBottomMargin((int) context.getResources().getDimension(ResourceHelper.getDimenId(context,"nox_margin")));
            } else {
                h.setBottomMargin(0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed from the parent here, just before the holder constructor reads it.
        context = parent.getContext();
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        return new CouponHolder(LayoutInflater.from(parent.getContext()).
                inflate(ResourceHelper.getLayoutId(context,"nox_recycler_coupon_item"), parent, false));
    }
}
