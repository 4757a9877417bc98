/*
 * Builds POST tasks for recharge orders: one for a regular order and one for a visitor order. Both
 * use KSRechargeEntity. The regular task takes its URL from a constructor that fixes it, and the
 * visitor task passes its URL explicitly. Both then set the create method from ResourceHelper.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSRechargeEntity;

public final class RechargeOrder extends
		NoxRequestTask<KSRechargeEntity, KSRechargeEntity> {

	/**
	 * This constructor always targets generateOrder. The two-argument constructor below serves any
	 * other path.
	 */
	private RechargeOrder(AppContext context) {
		super(context, "POST:https://payments.example/ws/recharge/generateOrder");
	}
	
	private RechargeOrder(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static RechargeOrder generateOrder(AppContext context) {
		RechargeOrder task = new RechargeOrder(context);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}
	
	/**
	 * Points at generateVisitorOrder through the two-argument constructor. Apart from the URL, the
	 * setup matches generateOrder.
	 */
	public final static RechargeOrder generateVisitorOrder(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/recharge/generateVisitorOrder";
		RechargeOrder task = new RechargeOrder(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	@Override
	protected final Class<KSRechargeEntity> getType() {
		return KSRechargeEntity.class;
	}

}
