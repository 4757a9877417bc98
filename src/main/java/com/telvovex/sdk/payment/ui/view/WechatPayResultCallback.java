/*
 * Handles the reply to a WeChat payment request by switching the page to a paying state. It
 * ignores the result, hides the loading view, reads the message and the countdown length from
 * resources, and posts the page's close task on the content view to run one second later.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSCommonEntity;

final class WechatPayResultCallback implements ResultCallback<KSCommonEntity> {
    private WechatPayPage presenter;

    WechatPayResultCallback(WechatPayPage presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void finish(Result<KSCommonEntity> result)
    {
        presenter.loadingView.hide();
        Resources res = presenter.host.getActivity().getResources();
        presenter.messageView.setMessage(res.getString(ResourceHelper.getString(presenter.host.getActivity(), "nox_msg_paying")));
        presenter.countdownView.setCountdown(res.getInteger(ResourceHelper.getInteger(presenter.host.getActivity(), "nox_wechat_pay_close_time")));
        presenter.contentView.postDelayed(presenter.createCloseTask(), 1000L);
    }
}
