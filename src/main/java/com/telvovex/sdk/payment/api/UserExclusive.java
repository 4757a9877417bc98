/*
 * Builds POST tasks for exclusive data: one for the current game and one for the list. Both use
 * KSUserEntity as the first type argument and KSAppUserExclusiveEntity as the second. Each factory
 * creates a new task and sets its create method from ResourceHelper.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSUserEntity;

public final class UserExclusive extends
		NoxRequestTask<KSUserEntity, KSAppUserExclusiveEntity> {

	private UserExclusive(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static UserExclusive currentGame(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/exclusive/currentGame";
		UserExclusive task = new UserExclusive(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Matches currentGame except for the path, so both tasks report the same type.
	 */
	public final static UserExclusive list(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/exclusive/list";
		UserExclusive task = new UserExclusive(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Returns KSAppUserExclusiveEntity, the second type argument, not KSUserEntity.
	 */
	@Override
	protected final Class<KSAppUserExclusiveEntity> getType() {
		return KSAppUserExclusiveEntity.class;
	}

}
