/*
 * Feeds a RecyclerView with one row per coupon entity followed by a single footer row that shows
 * either a loading indicator or a finished message. The style chosen at construction picks the row
 * layout and which state class formats the validity text. Each coupon row has a rule area whose
 * expanded state is kept as positions in expandedPositions. CouponItemClickListener edits that
 * list and asks for rows to rebind, and onBindViewHolder reads it to set the toggle and the rule
 * text. Data arrives through the setters, which swap fields without notifying the view.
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

import com.telvovex.sdk.payment.ui.state.CouponPageState;
import com.telvovex.sdk.payment.ui.state.DiscountPageState;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so CouponItemClickListener logs under the same tag.
     */
    static final String couponLogTag = CouponAdapter.class.getName();
    /**
     * Captured from the parent in onCreateViewHolder and read by the view holders and by binding,
     * so it is null until the first holder is created.
     */
    private Context context;
    /**
     * Compared only against CouponStyle.NORMAL; every other value takes the disabled layout and
     * the DiscountPageState validity text.
     */
    private int style; // 普通样式 / 禁用样式
    private List<KSAppActiveDiscountUserEntity> coupons;
    /**
     * When true the footer shows the finished text, otherwise the loading layout; it is read at
     * bind time, so a change shows only after the footer is rebound.
     */
    private boolean finished;
    /**
     * Package-visible because CouponItemClickListener reads, clears and adds to it directly. It
     * stores positions rather than entities, so its entries stay the same if the coupon list is
     * replaced.
     */
    ArrayList<Integer> expandedPositions; // 展开规则的position，只能展开一个item，点击时和当前展开的position比较，决定打开或关闭
    /**
     * Defaults to the normal style.
     */
    public CouponAdapter() {
        this(CouponStyle.NORMAL);
    }
    public CouponAdapter(int style) {
        this.style = style;
        this.coupons = new ArrayList<>();
        this.expandedPositions = new ArrayList<>();
    }

    /**
     * Counts coupons only; getItemCount adds one for the footer.
     */
    public final int getCouponCount() {
        return this.coupons.size();
    }

    /**
     * Replaces the list object; the click listener reads this field on every click, so it always
     * works on the list set last.
     */
    public final void setExpandedPositions(ArrayList<Integer> expandedPositions) {
        this.expandedPositions = expandedPositions;
    }

    /**
     * Stores the reference as given and does not notify the RecyclerView; the caller has to
     * trigger a notify call for new data to appear.
     */
    public final void setCoupons(List<KSAppActiveDiscountUserEntity> coupons) {
        this.coupons = coupons;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * True for 0 up to size-1; every other position, including the footer slot at size, is bound
     * as the footer.
     */
    public final boolean isCouponPosition(int position) {
        return position < coupons.size() && position >= 0;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still yields one row.
        return coupons.size() + 1;
    }

    /**
     * Type 1 is a coupon row and type 2 the footer; onCreateViewHolder branches on these same
     * numbers. With 3 coupons, positions 0 to 2 give 1 and position 3 gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (isCouponPosition(position)) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isCouponPosition(position)) { // 说明这个item是优惠券item
            Logger.log(couponLogTag, "coupon item show!");
            Logger.log(couponLogTag, "position=" + position);
            KSAppActiveDiscountUserEntity item = this.coupons.get(position);
            // The cast holds because this position has type 1, and onCreateViewHolder builds a
            // CouponViewHolder for type 1.
            CouponViewHolder couponHolder = (CouponViewHolder) holder;
            couponHolder.getDiscountAmount().setText(CouponPageState.getRateDigit(item));  // 设置优惠券折扣额度数字
            couponHolder.getDiscountCondition().setText(CouponPageState.describeRateSlice(item, this.context)); // 设置优惠券其他描述
            couponHolder.getTitle().setText(CouponPageState.getTitle(item));

            if (this.style == CouponStyle.NORMAL) {
                couponHolder.getTime().setText(CouponPageState.describeValidity(item, this.context));
            } else {
                couponHolder.getTime().setText(DiscountPageState.describeValidity(item, this.context));
            }

            couponHolder.getRuleText().setText(CouponPageState.getDescription(item));

            // Both branches set the toggle and the visibility, since a recycled holder may still
            // carry the previous row's expanded state.
            if (!this.expandedPositions.contains(position)) {
                couponHolder.getRuleToggle().setChecked(false);
                couponHolder.getRuleText().setVisibility(View.GONE);
            } else {
                couponHolder.getRuleToggle().setChecked(true);
                couponHolder.getRuleText().setVisibility(View.VISIBLE);
            }
        } else { // 说明这个item是footer
            Logger.log(couponLogTag, "footer item show!");

            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            if (!finished) {
                footerViewHolder.showLoading();
            } else {
                footerViewHolder.showFinished();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Stored before any holder is built, because the holder constructors resolve their view
        // ids through this field.
        this.context = viewGroup.getContext();

        // Within type 1 the style picks the normal or disabled layout; both are bound by the same
        // CouponViewHolder, so both layouts must contain the ids it looks up.
        if (type == 1) {
            if (this.style == CouponStyle.NORMAL) {
                return new CouponViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.telvovex.sdk.ResourceHelper.getLayout(CouponAdapter.this.context, "nox_recycler_coupon_item"), viewGroup, false));
            } else {
                return new CouponViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.telvovex.sdk.ResourceHelper.getLayout(CouponAdapter.this.context, "nox_recycler_coupon_item_disable"), viewGroup, false));
            }
        } else {
            return new FooterViewHolder(this.context, LayoutInflater.from(viewGroup.getContext()).inflate(com.telvovex.sdk.ResourceHelper.getLayout(CouponAdapter.this.context, "nox_recycler_footer"), viewGroup, false));
        }
    }

    /**
     * Non-static so its constructor can read the adapter's context, which onCreateViewHolder sets
     * first.
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        private TextView discountAmount;   // 优惠券折扣数字
        private TextView discountCondition; // 其他的描述
        private TextView title; // 优惠券标题
        private TextView time;
        private LinearLayout ruleLayout;
        private ToggleButton ruleToggle;
        private TextView ruleText;

        public CouponViewHolder(View view) {
            super(view);

            discountAmount = (TextView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tv_discount_1"));
            discountCondition = (TextView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tv_discount_2"));
            title = (TextView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tv_title"));
            time = (TextView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tv_time"));
            ruleLayout = (LinearLayout) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "ll_rule"));
            ruleToggle = (ToggleButton) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tb_rule"));
            ruleText = (TextView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tv_rule"));

            ruleLayout.setClickable(true);
            // Only the rule area reacts to taps; the listener keeps this holder so it can ask for
            // the row's current layout position when tapped.
            ruleLayout.setOnClickListener(new CouponItemClickListener(this, CouponAdapter.this));
        }

        public final TextView getDiscountAmount() {
            return this.discountAmount;
        }

        public final TextView getDiscountCondition() {
            return this.discountCondition;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getTime() {
            return this.time;
        }

        public final TextView getRuleText() {
            return this.ruleText;
        }

        public final ToggleButton getRuleToggle() {
            return this.ruleToggle;
        }
    }

    /**
     * NORMAL is 1 and DISABLED is 2; the adapter keeps the plain int and compares it only with
     * NORMAL.
     */
    public static final class CouponStyle {
        private static final int[] VALUES;

        public static final int NORMAL;
        public static final int DISABLED; // 禁用的优惠券

        protected CouponStyle() {
        }

        static {
            NORMAL = 1;
            DISABLED = 2;

            VALUES = new int[]{NORMAL, DISABLED};
        }
    }
}
