package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.payment.ui.page.PaySuccessPage;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * 微信支付已完成：从微信回到收银台时进入支付成功页
 */
final class WechatPayCallback implements ResultCallback<KSConsumeEntity> {
    private QrPayPresenter task;
    private ConsumeFragment fragment;

    WechatPayCallback(QrPayPresenter task, ConsumeFragment fragment) {
        this.task = task;
        this.fragment = fragment;
    }

    @Override
    public final void finish(Result<KSConsumeEntity> result) {
        KSConsumeEntity consume = fragment.getModel().getConsumeEntity();
        PaySuccessPage.create(fragment.getController().getActivity()).showSuccess(consume.getPayedType(), consume);
    }
}
