/*
 * Turns the reply to a paged query from DiscountVoucherAgent.queryActiveDiscounts into a Result
 * and hands it back through the agent's deliverResult. Code 0 gives a success result with the
 * page's items; a non-zero code or a failed request gives code 2101.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.ArrayList;
import java.util.List;

final class DiscountPageCallback implements ResultCallback<KSAppActiveDiscountUserEntity> {
    private DiscountVoucherAgent agent;
    private com.telvovex.sdk.config.callback.ResultCallback callback;

    DiscountPageCallback(DiscountVoucherAgent agent,
                         com.telvovex.sdk.config.callback.ResultCallback callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSAppActiveDiscountUserEntity> response) {
        if (response.getCode() == 0) {
            List<KSAppActiveDiscountUserEntity> items = response.getItems();
            // A missing page list becomes an empty list, so a page past the end still reaches the
            // caller as success with no items.
            if (items == null) {
                items = new ArrayList<KSAppActiveDiscountUserEntity>();
            }

            Result<KSAppActiveDiscountUserEntity> result = new Result<KSAppActiveDiscountUserEntity>(
                    0);
            result.setRetries(2);
            result.setItems(items);
            agent.deliverResult(callback, result);
        } else {
            // Any non-zero code takes the same path as a failed request, so the server's code is
            // not passed on.
            onFailure(response);
        }
    }

    @Override
    public final void onFailure(Response<KSAppActiveDiscountUserEntity> response) {
        // The fixed code 2101 is shared with the other discount callbacks, so the caller cannot
        // tell from it which discount query failed.
        Result<KSAppActiveDiscountUserEntity> result = new Result<KSAppActiveDiscountUserEntity>(
                2101);
        agent.deliverResult(callback, result);
    }
}
