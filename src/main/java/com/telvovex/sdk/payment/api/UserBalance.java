/*
 * Builds a POST task for the account balanceInfo endpoint. Unlike most tasks here, its two type
 * arguments differ: KSUserEntity comes first and KSBalanceEntity second. The factory sets the
 * create method from ResourceHelper.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;

public final class UserBalance extends
		NoxRequestTask<KSUserEntity, KSBalanceEntity> {

	private UserBalance(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static UserBalance balanceInfo(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/account/balanceInfo";
		UserBalance task = new UserBalance(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Returns KSBalanceEntity, which matches the second type argument rather than the first.
	 */
	@Override
	protected final Class<KSBalanceEntity> getType() {
		return KSBalanceEntity.class;
	}

}
