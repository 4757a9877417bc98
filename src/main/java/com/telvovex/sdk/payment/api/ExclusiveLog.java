/*
 * Builds a POST task for the exclusive app dealLog endpoint, typed on KSAppUserExclusiveLogEntity.
 * The factory creates a new task through the private constructor and sets its create method from
 * ResourceHelper.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

public final class ExclusiveLog extends
		NoxRequestTask<KSAppUserExclusiveLogEntity, KSAppUserExclusiveLogEntity> {

	private ExclusiveLog(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static ExclusiveLog dealLog(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/exclusive/app/dealLog";
		ExclusiveLog task = new ExclusiveLog(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Returns KSAppUserExclusiveLogEntity, which both type arguments also name.
	 */
	@Override
	protected final Class<KSAppUserExclusiveLogEntity> getType() {
		return KSAppUserExclusiveLogEntity.class;
	}

}
