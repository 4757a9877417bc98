/*
 * Builds POST tasks for the consume endpoints: one generates an order and one applies a voucher.
 * Both factories call the private constructor with their own URL and then set the create method
 * from ResourceHelper. The tasks carry KSConsumeEntity in both type positions.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSConsumeEntity;

public final class ConsumeOrder extends NoxRequestTask<KSConsumeEntity, KSConsumeEntity> {

	private ConsumeOrder(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static ConsumeOrder generateOrder(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/consume/generateOrder";
		ConsumeOrder task = new ConsumeOrder(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}
	
	/**
	 * Set up the same way as generateOrder but aimed at the voucher path. Each call returns a new
	 * task.
	 */
	public final static ConsumeOrder voucher(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/consume/voucher";
		ConsumeOrder task = new ConsumeOrder(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Returns KSConsumeEntity, the type named by both generic arguments.
	 */
	@Override
	protected final Class<KSConsumeEntity> getType() {
		return KSConsumeEntity.class;
	}

}
