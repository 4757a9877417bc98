/*
 * Builds POST tasks that query selector orders, typed on KSRechargeEntity. One factory uses the
 * recharge path and the other uses the channel path. Each call creates a new task and sets its
 * create method from ResourceHelper.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSRechargeEntity;

public final class RechargeSelector extends
		NoxRequestTask<KSRechargeEntity, KSRechargeEntity> {

	private RechargeSelector(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static RechargeSelector selectorOrder(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/recharge/selectorOrder";
		RechargeSelector task = new RechargeSelector(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}
	
	/**
	 * Uses the same entity type as selectorOrder but points under channel instead of recharge, so
	 * the two factories differ only in the first path segment.
	 */
	public final static RechargeSelector channelSelectorOrder(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/channel/selectorOrder";
		RechargeSelector task = new RechargeSelector(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Returns KSRechargeEntity, the same type the RechargeOrder tasks use.
	 */
	@Override
	protected final Class<KSRechargeEntity> getType() {
		return KSRechargeEntity.class;
	}
	
}
