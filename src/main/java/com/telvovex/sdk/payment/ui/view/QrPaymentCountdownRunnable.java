/*
 * Countdown tick for the QR payment screen: while the model's status is positive it decrements it,
 * shows the time left and reposts itself on delayHandler after one second; otherwise it shows an
 * auto-back message and sets a QrPaymentAutoCloseRunnable, given this runnable, as the dismiss
 * action.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.share.ui.util.DisplayUtils;

final class QrPaymentCountdownRunnable implements Runnable
{
    final QrPaymentFragment fragment;

    QrPaymentCountdownRunnable(QrPaymentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        Resources resources = fragment.host.getActivity().getResources();
        //显示倒计时
        if (fragment.qrModel.getStatus() > 0) {
            fragment.qrModel.setStatus(fragment.qrModel.getStatus() - 1);
            fragment.tvTime.setText(resources.getString(ResourceHelper.getString(fragment.context, "nox_pay_close_after_time_of"), DisplayUtils.formatDuration(fragment.context, fragment.qrModel.getStatus())));
            // Reposting this same instance keeps a single timer chain; status 3 gives ticks
            // showing 2, 1 and 0, and the fourth run takes the timeout branch.
            fragment.delayHandler.postDelayed(this, 1000);
        } else {    //超时
            String msg = resources.getString(ResourceHelper.getString(fragment.context, "nox_msg_autoBacking"));
            fragment.loader.showMessage(msg);
            fragment.loader.setDismissAction(new QrPaymentAutoCloseRunnable(this));
        }

    }
}
