/*
 * Lets the user pick one preferential way for a payment: voucher, coupon discount, exclusive coin,
 * or none. The choice is stored as a PaymentStage in PreferentialWayModel. onCreateView shows the
 * check mark for the model's current stage and disables each of the voucher, coupon and exclusive
 * rows whose flag in the model's availability JSON is false. Clicking a row stores its stage,
 * switches the check marks and, 250 ms later, runs a SelectPreferentialWayRunnable; the coupon row
 * also calls host.applySelected at once. The host reads the choice through getWayModel, and back
 * press closes the host page.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.page.SelectPreferentialPage;
import com.telvovex.sdk.payment.ui.state.PaymentState;
import com.telvovex.sdk.payment.ui.state.PreferentialWayModel;

import org.json.JSONException;

public class SelectPreferentialWayFragment extends CommonFragment implements View.OnClickListener {
    /**
     * wayModel holds the selected stage and the availability flags that onCreateView reads.
     */
    private TextView voucherText;private PreferentialWayModel wayModel;
    private ImageView voucherCheck;
    private ImageView clearCheck;
    private ImageView couponCheck;
    private TextView couponText;
    private ImageView exclusiveCheck;

    private ImageView couponIcon;

    /**
     * Page that owns the title bar, back icon and close action.
     */
    SelectPreferentialPage host;
    private ImageView exclusiveIcon;
    private LinearLayout clearLayout;
    private LinearLayout couponLayout;
    private ImageView voucherIcon;
    private View rootView;
    private TextView exclusiveText;
    private LinearLayout exclusiveLayout;

    private LinearLayout voucherLayout;
    /**
     * Posts the delayed runnable after a row click.
     */
    private WeakHandler<SelectPreferentialWayFragment> delayHandler = new WeakHandler<>(this);

    /**
     * Fragments built without this factory get their host and model from onCreateView.
     */
    public static SelectPreferentialWayFragment newInstance(SelectPreferentialPage host) {
        SelectPreferentialWayFragment fragment = new SelectPreferentialWayFragment();
        fragment.host = host;
        fragment.wayModel = new PreferentialWayModel();
        return fragment;
    }

    @Override
    public final void onBackPressed() {
        // Closes the host only when isWithinBackPressWindow returns false.
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            host.close();
        }
    }

    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        host.getIconBack().setOnClickListener(this);
        voucherLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        exclusiveLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
    }

    /**
     * The host reads the chosen stage through this accessor.
     */
    public final PreferentialWayModel getWayModel() {
        return wayModel;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceHelper.getId(this.context, "icon_back")) {
            // The back icon also reaches this method, through the listener bound in
            // bindTouchListener.
            onBackPressed();
        } else if (id == ResourceHelper.getId(this.context, "ll_voucher")) {
            // In each row branch exactly one check mark ends up visible and the others are hidden.
            wayModel.setStage(PaymentState.PaymentStage.VOUCHER);
            voucherCheck.setVisibility(View.VISIBLE);
            couponCheck.setVisibility(View.INVISIBLE);
            exclusiveCheck.setVisibility(View.INVISIBLE);
            clearCheck.setVisibility(View.INVISIBLE);
        } else if (id == ResourceHelper.getId(this.context, "ll_coupon")) {
            wayModel.setStage(PaymentState.PaymentStage.DISCOUNT);
            voucherCheck.setVisibility(View.INVISIBLE);
            couponCheck.setVisibility(View.VISIBLE);
            exclusiveCheck.setVisibility(View.INVISIBLE);
            clearCheck.setVisibility(View.INVISIBLE);
            // Only the coupon row notifies the host immediately; the other rows rely on the
            // delayed runnable alone.
            host.applySelected();
        } else if (id == ResourceHelper.getId(this.context, "ll_exclusive")) {
            wayModel.setStage(PaymentState.PaymentStage.EXCLUSIVE);
            voucherCheck.setVisibility(View.INVISIBLE);
            couponCheck.setVisibility(View.INVISIBLE);
            exclusiveCheck.setVisibility(View.VISIBLE);
            clearCheck.setVisibility(View.INVISIBLE);
        } else if (id == ResourceHelper.getId(this.context, "ll_clear")) {
            wayModel.setStage(PaymentState.PaymentStage.NOT_USED);
            // Here the other marks become GONE and take no layout space, while the other branches
            // use INVISIBLE, which keeps their space.
            voucherCheck.setVisibility(View.GONE);
            couponCheck.setVisibility(View.GONE);
            exclusiveCheck.setVisibility(View.GONE);
            clearCheck.setVisibility(View.VISIBLE);
        }

        // The ids are checked again so that the back icon, which also reaches this method, does
        // not schedule the runnable.
        if (id == ResourceHelper.getId(this.context, "ll_voucher") ||
                id == ResourceHelper.getId(this.context, "ll_coupon") ||
                id == ResourceHelper.getId(this.context, "ll_exclusive") ||
                id == ResourceHelper.getId(this.context, "ll_clear")) {
            // Posted only after the check marks above have been updated.
            delayHandler.postDelayed(new SelectPreferentialWayRunnable(this), 250);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        super.onCreateView(inflater, container, saveInstance);
        rootView =
                inflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_preferential_way_select"), container, false);

        // Fallbacks for a fragment created without newInstance, so that the code below never sees
        // a null host or model.
        if (this.host == null) {
            this.host = SelectPreferentialPage.create(activity);
        }
        if (this.wayModel == null) {
            this.wayModel = new PreferentialWayModel();
        }
        if (this.delayHandler == null) {
            delayHandler = new WeakHandler<>( this);
        }
        View view = rootView;
        Resources resources = host.getActivity().getResources();
        host.getTitleView().setText(resources.getString(
                ResourceHelper.getString( this.context, "nox_preferential_way")));
        // Also stores the inflated layout in the inherited contentView field.
        contentView = view;
        this.voucherLayout = (LinearLayout) view.findViewById(ResourceHelper.getId(this.context, "ll_voucher"));
        this.couponLayout = (LinearLayout) view.findViewById(ResourceHelper.getId(this.context, "ll_coupon"));
        this.exclusiveLayout =
                (LinearLayout) view.findViewById(ResourceHelper.getId(this.context, "ll_exclusive"));
        this.clearLayout = (LinearLayout) view.findViewById(ResourceHelper.getId(this.context, "ll_clear"));
        this.voucherCheck = (ImageView) view.findViewById(ResourceHelper.getId(this.context, "iv_voucher"));
        this.couponCheck = (ImageView) view.findViewById(ResourceHelper.getId(this.context, "iv_coupon"));
        this.exclusiveCheck = (ImageView) view.findViewById(ResourceHelper.getId(this.context, "iv_exclusive"));
        this.clearCheck = (ImageView) view.findViewById(ResourceHelper.getId(this.context, "iv_clear"));
        this.voucherIcon = (ImageView) view.findViewById(ResourceHelper.getId(this.context, "iv_icon_voucher"));
        this.couponIcon = (ImageView) view.findViewById(ResourceHelper.getId(this.context, "iv_icon_coupon"));
        this.exclusiveIcon =
                (ImageView) view.findViewById(ResourceHelper.getId(this.context, "iv_icon_exclusive"));
        this.voucherText = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_voucher"));
        this.couponText = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_coupon"));
        this.exclusiveText =
                (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_exclusive"));
        // Runs only after every row layout above has been looked up, since it binds all four.
        bindTouchListener();
        Resources resources2 = host.getActivity().getResources();
        // A switch on a null enum throws NullPointerException, so the model must always hold a
        // stage. Only the matching mark is set visible; the other marks keep the visibility the
        // layout gives them.
        switch (wayModel.getStage()) {
            case VOUCHER:
                voucherCheck.setVisibility(View.VISIBLE);
                break;
            case DISCOUNT:
                couponCheck.setVisibility(View.VISIBLE);
                break;
            case EXCLUSIVE:
                exclusiveCheck
                        .setVisibility(View.VISIBLE);
                break;
            case NOT_USED:
                {
                    // NOT_USED is the last case, so the missing break has no effect.
                    clearCheck.setVisibility(View.VISIBLE);
                }
        }


        // getBoolean throws JSONException when a key is missing or not a boolean, and the catch
        // then skips every later check. For example, if the VOUCHER key is missing, the coupon and
        // exclusive rows are never checked and stay enabled.
        try {
            // Keys are String.valueOf of each stage. NOT_USED has no check, so the clear row
            // always stays clickable.
            if (!wayModel.getAvailability().getBoolean(
                    String.valueOf(PaymentState.PaymentStage.VOUCHER))) {
                // A disabled row ignores taps and shows the "_none" icon and the
                // "nox_fontColorDisable" text colour.
                voucherLayout.setClickable(false);
                voucherIcon
                        .setImageResource(ResourceHelper.getDrawable(this.context, "nox_form_vouchers_none"));
                voucherText.setTextColor(resources2.getColor(ResourceHelper.getColor(this.context,
                        "nox_fontColorDisable")));
            }
            if (!wayModel.getAvailability().getBoolean(
                    String.valueOf(PaymentState.PaymentStage.DISCOUNT))) {
                // Same treatment for the coupon row, keyed by DISCOUNT.
                couponLayout.setClickable(false);
                couponIcon
                        .setImageResource(ResourceHelper.getDrawable(this.context, "nox_form_coupons_none"));
                couponText.setTextColor(resources2.getColor(ResourceHelper.getColor(this.context,
                        "nox_fontColorDisable")));
            }
            if (!wayModel.getAvailability().getBoolean(
                    String.valueOf(PaymentState.PaymentStage.EXCLUSIVE))) {
                // Same treatment for the exclusive row, keyed by EXCLUSIVE.
                exclusiveLayout
                        .setClickable(false);
                exclusiveIcon
                        .setImageResource(ResourceHelper.getDrawable(context, "nox_form_coin_none"));
                exclusiveText
                        .setTextColor(resources2
                                .getColor(ResourceHelper.getColor(context, "nox_fontColorDisable")));
            }
        } catch (JSONException e) {
            // After a failure the view is still returned, with whatever rows were disabled before
            // the exception.
            e.printStackTrace();
        }
        return this.rootView;
    }
}
