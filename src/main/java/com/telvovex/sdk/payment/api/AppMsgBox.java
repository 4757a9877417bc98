/*
 * Creates POST tasks for the message box: one lists messages and one reads them. Each factory call
 * builds a new instance through the private constructor and sets its create method from
 * ResourceHelper. The two tasks share the KSAppMsgEntity type and differ only in their URL.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppMsgEntity;

public final class AppMsgBox extends
		NoxRequestTask<KSAppMsgEntity, KSAppMsgEntity> {

	private AppMsgBox(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	/**
	 * The string joins the HTTP verb and the full URL with a colon, the same shape every factory
	 * here passes to the base constructor.
	 */
	public final static AppMsgBox list(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/active/msg/box/list";
		AppMsgBox task = new AppMsgBox(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}
	
	public final static AppMsgBox read(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/active/msg/box/read";
		AppMsgBox task = new AppMsgBox(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Returns KSAppMsgEntity, the class named by both type arguments of this task.
	 */
	@Override
	protected final Class<KSAppMsgEntity> getType() {
		return KSAppMsgEntity.class;
	}

}
