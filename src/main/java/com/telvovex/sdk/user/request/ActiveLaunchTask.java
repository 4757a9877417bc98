package com.telvovex.sdk.user.request;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

/**
 * 启动活动列表：登录前的启动公告和登录后的活动
 */
public final class ActiveLaunchTask extends NoxRequestTask<KSAppActiveLaunchEntity, KSAppActiveLaunchEntity> {

	private ActiveLaunchTask(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static ActiveLaunchTask createActiveLaunch(AppContext context) {
		String httpMethod = "POST:https://account.example/ws/active/launch";
		ActiveLaunchTask task = new ActiveLaunchTask(context, httpMethod);
		task.setCreateMethod("createActiveLaunch");
		task.disableEncrypt();
		task.disableSignCheck();
		return task;
	}

	public final static ActiveLaunchTask createLaunchInfo(AppContext context) {
		String httpMethod = "POST:https://account.example/ws/active/launchInfo";
		ActiveLaunchTask task = new ActiveLaunchTask(context, httpMethod);
		task.setCreateMethod("createLaunchInfo");
		task.disableEncrypt();
		task.disableSignCheck();
		return task;
	}
}
