/*
 * Passes the order-creation reply for PaymentAgent.recharge back to the agent. It keeps the
 * Activity and the caller's recharge entity so that onRechargeOrderCreated can copy the server's
 * order fields into that entity and give the Activity to a payment handler. A failed request goes
 * to onRechargeFailed with the caller's callback.
 */
package com.telvovex.sdk.payment;

import android.app.Activity;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSRechargeEntity;

final class RechargeCallback implements ResultCallback<KSRechargeEntity> {

    private PaymentAgent agent;
    private Activity activity;
    private KSRechargeEntity entity;
    private com.telvovex.sdk.config.callback.ResultCallback callback;

    RechargeCallback(PaymentAgent agent, Activity activity, KSRechargeEntity entity,
                     com.telvovex.sdk.config.callback.ResultCallback callback) {
        this.agent = agent;
        this.activity = activity;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSRechargeEntity> response) {
        // Even a successful reply can still end as a failure in the agent if it carries no items.
        agent.onRechargeOrderCreated(activity, entity, response, callback);
    }

    @Override
    public final void onFailure(Response<KSRechargeEntity> response) {
        agent.onRechargeFailed(response, callback);
    }
}
