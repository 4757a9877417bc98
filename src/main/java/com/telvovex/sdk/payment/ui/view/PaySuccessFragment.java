/*
 * Shows the payment-success screen. It inflates its layout by resource name, sets the page title
 * and the paid amount, and then shows or hides a rebate row depending on the rebate in
 * PaySuccessModel. newInstance wires the host page, model and presenter, and onCreateView
 * recreates any of them that is still null. When the rebate is positive, a
 * PaySuccessRebateRunnable is posted 600 ms after the view is built, and updateRewardText writes
 * the formatted rebate into that row. The finish button closes the host page.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.page.PaySuccessPage;
import com.telvovex.sdk.payment.ui.presenter.PaySuccessPresenter;
import com.telvovex.sdk.payment.ui.state.PaySuccessModel;

public class PaySuccessFragment extends CommonFragment implements View.OnClickListener {
    private TextView tvOnlinePay;
    /**
     * Page that owns the title bar and the close action; it may be null until onCreateView creates
     * one.
     */
    PaySuccessPage host;
    private Button btnFinish;
    private View contentView2;
    PaySuccessModel paySuccessModel;
    private PaySuccessPresenter presenter;
    /**
     * Schedules the delayed rebate task for this fragment.
     */
    private WeakHandler delayHandler = new WeakHandler<>(this);

    private TextView tvReward;
    private LinearLayout rewardLayout;
    private View borderView;
    /**
     * Used when the host page is known. A fragment built through the no-arg constructor, as when
     * the framework recreates it, gets its host, model and presenter from onCreateView instead.
     */
    public static PaySuccessFragment newInstance(PaySuccessPage host) {
        PaySuccessFragment paySuccessFragment = new PaySuccessFragment();
        paySuccessFragment.host = host;
        PaySuccessModel model = new PaySuccessModel();
        PaySuccessPresenter paySuccessPresenter = new PaySuccessPresenter(paySuccessFragment);
        paySuccessFragment.paySuccessModel = model;
        paySuccessFragment.presenter = paySuccessPresenter;
        return paySuccessFragment;
    }


    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        btnFinish.setOnClickListener(this);
    }

    /**
     * Inserts the rebate, formatted by ResourceHelper.formatCoin, into the "nox_exclusive_of"
     * string. It needs the host attached to an activity and tvReward already created by
     * onCreateView, and it assumes the consume entity holds a rebate.
     */
    public final void updateRewardText() {
        Resources resources = host
                .getActivity()
                .getResources();
        tvReward.setText(resources.getString(
                ResourceHelper.getString(this.context, "nox_exclusive_of"),
                ResourceHelper.formatCoin(paySuccessModel.getConsumeEntity().getRebateExCoin())
        ));
    }

    public final PaySuccessModel getPaySuccessModel() {
        return paySuccessModel;
    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by name at runtime, so the clicked id is compared with the lookup of
        // "btn_finish" rather than a compile-time constant.
        if (view.getId() == ResourceHelper.getId(this.context, "btn_finish")) {
            host.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        super.onCreateView(inflater, container, saveInstance);
        contentView2 =
                inflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_pay_success"), container, false);
        // Fallbacks for a fragment that did not come through newInstance, so that later code never
        // touches a null host, model or presenter.
        if (this.host == null) {
            this.host = PaySuccessPage.create(activity);
        }
        if (this.paySuccessModel == null) {
            this.paySuccessModel = new PaySuccessModel();
        }
        if (this.presenter == null) {
            this.presenter = new PaySuccessPresenter(this);
        }
        if (this.delayHandler == null) {
            delayHandler = new WeakHandler<>( this);
        }
        View view = this.contentView2;
        Resources resources = host.getActivity().getResources();
        host.getTitleView().setText(resources.getString(
                ResourceHelper.getString(this.context, "nox_yeshen_pay")));
        // Also stores the inflated layout in the inherited contentView field.
        contentView = view;
        this.tvOnlinePay = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_online_pay"));
        this.btnFinish = (Button) view.findViewById(ResourceHelper.getId(this.context, "btn_finish"));
        this.tvReward = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_reward"));
        this.rewardLayout = (LinearLayout) view.findViewById(ResourceHelper.getId(this.context, "ll_reward"));
        this.borderView = view.findViewById(ResourceHelper.getId(this.context, "border"));
        // Called only after all views are found, because it binds the finish button.
        bindTouchListener();
        Resources resources2 = host
                .getActivity()
                .getResources();
        tvOnlinePay.setText(
                resources2.getString(ResourceHelper.getString(this.context, "nox_money_of"),
                ResourceHelper.formatCoin(paySuccessModel.getAmount())));
        // The null check must come first because the rebate is a boxed value. For example, a
        // rebate of null or 0 hides the reward row and its border, while 5 shows the placeholder
        // and schedules the update.
        if (paySuccessModel.getConsumeEntity().getRebateExCoin() != null
                && paySuccessModel.getConsumeEntity().getRebateExCoin() > 0) {
            // placeholder until the delayed task fills in the rebate
            tvReward.setText(resources2.getString(
                    ResourceHelper.getString(this.context, "nox_exclusive_of"), "--"));
            // The task is posted through delayHandler, so it runs 600 ms after the view is built.
            delayHandler.postDelayed(new PaySuccessRebateRunnable(this), 600L);
        } else {
            rewardLayout.setVisibility(View.GONE);
            borderView.setVisibility(View.GONE);
        }
        return contentView2;
    }
}
