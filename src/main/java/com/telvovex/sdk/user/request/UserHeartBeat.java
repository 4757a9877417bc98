package com.telvovex.sdk.user.request;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSUserHeartBeatEntity;

/**
 * 在线时长上报（心跳）
 */
public final class UserHeartBeat extends NoxRequestTask<KSUserHeartBeatEntity, KSUserHeartBeatEntity> {

	private UserHeartBeat(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static UserHeartBeat heartBeat(AppContext context) {
		String httpMethod = "POST:https://account.example/ws/user/heartBeat";
		UserHeartBeat task = new UserHeartBeat(context, httpMethod);
		task.setCreateMethod("heartBeat");
		return task;
	}
}
