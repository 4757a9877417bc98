/*
 * Turns the server's reply to a consume-rebate configuration request from PaymentAgent into one
 * result for the caller's callback. A reply with code 0 and at least one item goes straight to the
 * callback with the first item attached. Every other reply, including code 0 with an empty or null
 * list, and every failed request go through PaymentAgent.onConsumeRebateConfigFailed, which
 * reports the reply's code.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;

import java.util.List;

final class ConsumeRebateCallback implements ResultCallback<KSAppActiveConsumeRebateEntity> {
    private PaymentAgent agent;
    private com.telvovex.sdk.config.callback.ResultCallback callback;

    ConsumeRebateCallback(PaymentAgent agent,
                          com.telvovex.sdk.config.callback.ResultCallback callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSAppActiveConsumeRebateEntity> response) {
        SessionTracker.getInstance().recordEvent("pa_fail_consume_rebate_config");
        if (response.getCode() == 0) {
            List<KSAppActiveConsumeRebateEntity> items = response.getItems();
            if (items != null && !items.isEmpty()) {
                // Only the first entity is delivered; any further items in the list are dropped.
                KSAppActiveConsumeRebateEntity rebate = items.get(0);

                Result<KSAppActiveConsumeRebateEntity> result = new Result<>(
                        response.getCode());
                result.setObject(rebate);
                // This path calls finish on the callback directly, while both failure paths
                // dispatch through the agent's notifyResult.
                callback.finish(result);

                return;
            }
        }

        // Reached for non-zero codes and for code 0 without items, so the failure result built
        // there can carry code 0.
        agent.onConsumeRebateConfigFailed(response, callback);
    }

    @Override
    public final void onFailure(Response<KSAppActiveConsumeRebateEntity> response) {
        agent.onConsumeRebateConfigFailed(response, callback);
    }
}
