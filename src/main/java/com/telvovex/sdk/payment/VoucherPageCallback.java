/*
 * Turns the reply to DiscountVoucherAgent.queryActiveVouchers into a Result and hands it back
 * through the agent's deliverResult. Code 0 gives a success result with the page's vouchers; a
 * non-zero code or a failed request gives code 2301.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

import java.util.ArrayList;
import java.util.List;

final class VoucherPageCallback implements ResultCallback<KSAppActiveVoucherUserEntity> {
    private DiscountVoucherAgent agent;
    private com.telvovex.sdk.config.callback.ResultCallback callback;

    VoucherPageCallback(DiscountVoucherAgent agent,
                        com.telvovex.sdk.config.callback.ResultCallback callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSAppActiveVoucherUserEntity> response) {
        if (response.getCode() == 0) {
            List<KSAppActiveVoucherUserEntity> items = response.getItems();
            // A missing page list becomes an empty list, so a page past the end is still a success
            // with no items.
            if (items == null) {
                items = new ArrayList<KSAppActiveVoucherUserEntity>();
            }

            Result<KSAppActiveVoucherUserEntity> result = new Result<KSAppActiveVoucherUserEntity>(
                    0);
            result.setRetries(2);
            result.setItems(items);
            agent.deliverResult(callback, result);
        } else {
            // Any non-zero code is handled like a failed request, so only 2301 reaches the caller.
            onFailure(response);
        }
    }

    @Override
    public final void onFailure(Response<KSAppActiveVoucherUserEntity> response) {
        // Uses the fixed code 2301 shared with VoucherOrderCallback; the reply's own code is not
        // kept.
        Result<KSAppActiveVoucherUserEntity> result = new Result<>(
                2301);
        agent.deliverResult(callback, result);
    }
}
