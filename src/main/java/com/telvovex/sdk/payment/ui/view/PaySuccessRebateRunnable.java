/*
 * Runnable that passes the pay-success entity's rebate coin value, as a long, to host.showRebate;
 * the value is read when run, not at construction.
 */
package com.telvovex.sdk.payment.ui.view;

final class PaySuccessRebateRunnable implements Runnable
{
    private PaySuccessFragment fragment;

    PaySuccessRebateRunnable(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.host.showRebate(
                fragment.paySuccessModel.getPaySuccessEntity().getRebateExCoin().longValue()
        );
    }
}
