package com.telvovex.sdk.payment.ui.page;

import com.telvovex.sdk.common.ui.listener.Callback;

/**
 * 红包关闭后，支付成功页显示返利的专属币
 */
final class RedPacketCloseListener implements Callback {
    private PaySuccessPage page;

    RedPacketCloseListener(PaySuccessPage page) {
        this.page = page;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onDismiss() {
        page.paySuccessFragment.updateRewardText();
    }
}
