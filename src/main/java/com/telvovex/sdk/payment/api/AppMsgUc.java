/*
 * Creates POST tasks for the uc message endpoints, one for the unread path and one for the read
 * path. Each factory call returns a separate task whose create method comes from ResourceHelper,
 * so the two tasks hold no state in common. Both tasks use KSAppMsgUcEntity.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppMsgUcEntity;

public final class AppMsgUc extends
		NoxRequestTask<KSAppMsgUcEntity, KSAppMsgUcEntity> {

	private AppMsgUc(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static AppMsgUc unread(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/active/msg/uc/unread";
		AppMsgUc task = new AppMsgUc(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}
	
	/**
	 * Uses the same setup as unread and changes only the last path segment, so a call made on one
	 * task never affects the other.
	 */
	public final static AppMsgUc read(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/active/msg/uc/read";
		AppMsgUc task = new AppMsgUc(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Returns KSAppMsgUcEntity, which matches both type arguments.
	 */
	@Override
	protected final Class<KSAppMsgUcEntity> getType() {
		return KSAppMsgUcEntity.class;
	}

}
