package com.telvovex.sdk.user.request;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSUserCheckEntity;

/**
 * 用户检查（实名、防沉迷、资料完善）
 */
public final class UserCheck extends NoxRequestTask<KSUserCheckEntity, KSUserCheckEntity> {

	private UserCheck(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static UserCheck check(AppContext context) {
		String httpMethod = "POST:https://account.example/ws/user/check";
		UserCheck task = new UserCheck(context, httpMethod);
		task.setCreateMethod("check");
		task.disableEncrypt();
		return task;
	}
}
