/*
 * Builds a POST task for the account myOrder endpoint, typed on KSMyOrderEntity. The single
 * factory sets the create method from ResourceHelper on each new instance.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSMyOrderEntity;

public final class MyOrder extends
		NoxRequestTask<KSMyOrderEntity, KSMyOrderEntity> {

	private MyOrder(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static MyOrder myOrder(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/account/myOrder";
		MyOrder task = new MyOrder(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Returns KSMyOrderEntity, the class named by both type arguments.
	 */
	@Override
	protected final Class<KSMyOrderEntity> getType() {
		return KSMyOrderEntity.class;
	}

}
