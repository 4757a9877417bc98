/*
 * Click listener for pay-type buttons: if the presenter allows paying, the button's tag becomes
 * the chosen pay type, the click is logged to tracker and analytics, and the selection display is
 * refreshed.
 */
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
            // The tag must be an Integer, or the cast throws.
            fragment.model.getConsumeEntity().setPayedType((Integer) v.getTag());
            fragment.tracker.logClick("90", "consume", "ConsumeFragment", "btn_pay_" + fragment.model.getConsumeEntity().getPayedType());
            fragment.analytics.trackView("consume", "click", "ConsumeFragment", "btn_pay_" + fragment.model.getConsumeEntity().getPayedType());
            fragment.updateSelectedPayType();
        }
    }
}
