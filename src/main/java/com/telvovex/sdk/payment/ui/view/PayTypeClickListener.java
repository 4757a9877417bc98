package com.telvovex.sdk.payment.ui.view;

import android.view.View;

final class PayTypeClickListener implements View.OnClickListener
{
    private ConsumeFragment fragment;

    PayTypeClickListener(ConsumeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        if (fragment.presenter.canPay()) {
            fragment.model.getOrder().setPayedType((Integer) v.getTag());
            fragment.tracker.track("90", "consume", "ConsumeFragment", "btn_pay_" + fragment.model.getOrder().getPayedType());
            fragment.analytics.track("consume", "click", "ConsumeFragment", "btn_pay_" + fragment.model.getOrder().getPayedType());
            fragment.updateSelectedPayType();
        }
    }
}
