package com.telvovex.sdk.payment.ui.page;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

/**
 * 订单查询结果：订单已支付时，支付成功页显示其返利
 */
final class OrderQueryCallback implements ResultCallback<KSRechargeEntity> {
    private PaySuccessPage page;

    OrderQueryCallback(PaySuccessPage page) {
        this.page = page;
    }

    @Override
    public final void onSuccess(Response<KSRechargeEntity> response) {
        if (response.getItems() != null && !response.getItems().isEmpty()
                && Integer.valueOf(1).equals(response.getItems().get(0).getPayedStatus())) {
            page.paySuccessFragment.updateRewardText();
        }
    }

    @Override
    public final void onFailure(Response<KSRechargeEntity> response) {
        Logger.log("OrderQueryCallback", "queryOrder failed: " + response.getCode());
    }
}
