/*
 * Creates POST tasks for discount data, all typed on KSAppActiveDiscountUserEntity. The three
 * factories differ only in their URL: showList and history sit under the active/discount path, and
 * discountList sits under consume/discount. Each factory builds a new task through the private
 * constructor and sets the create method from ResourceHelper.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

public final class DiscountUser extends
		NoxRequestTask<KSAppActiveDiscountUserEntity,KSAppActiveDiscountUserEntity> {

	private DiscountUser(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static DiscountUser showList(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/active/discount/showlist";
		DiscountUser task = new DiscountUser(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}
	
	/**
	 * This path is under consume rather than active, even though the task class and entity type
	 * are the same as the other two.
	 */
	public final static DiscountUser discountList(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/consume/discount/list";
		DiscountUser task = new DiscountUser(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}
	
	public final static DiscountUser history(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/active/discount/history";
		DiscountUser task = new DiscountUser(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}


	/**
	 * Returns KSAppActiveDiscountUserEntity for every task, whichever of the three endpoints built
	 * it.
	 */
	@Override
	protected final Class<KSAppActiveDiscountUserEntity> getType() {
		return KSAppActiveDiscountUserEntity.class;
	}

}
