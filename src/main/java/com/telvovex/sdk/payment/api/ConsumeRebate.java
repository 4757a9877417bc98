/*
 * Builds a POST task for the consume rebate endpoint through a single static factory. The task
 * uses KSAppActiveConsumeRebateEntity for both type arguments and takes its create method from
 * ResourceHelper.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;

public final class ConsumeRebate extends NoxRequestTask<KSAppActiveConsumeRebateEntity, KSAppActiveConsumeRebateEntity> {

	private ConsumeRebate(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	/**
	 * Each call builds a new task, so a caller that needs a second request asks for a new
	 * instance.
	 */
	public final static ConsumeRebate rebate(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/active/consume/rebate";
		ConsumeRebate task = new ConsumeRebate(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

}
