package com.telvovex.sdk.user.request;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.queue.QueuedTask;
import com.miralor.client.entity.KSUserEntity;

/**
 * 凭据请求：直接执行，不经过会话的凭据刷新队列
 */
public final class UserRequest {

	private AppContext context;

	public UserRequest(AppContext context) {
		this.context = context;
	}

	/**
	 * 获取请求凭据
	 */
	public final void getRequestToken(ResultCallback<KSUserEntity> callback) {
		run(UserAccount.requestToken(context), new KSUserEntity(), callback);
	}

	/**
	 * 用保存的账号获取访问凭据
	 */
	public final void getAccessToken(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
		run(UserAccount.passwordLogin(context), user, callback);
	}

	private void run(UserAccount task, KSUserEntity entity, ResultCallback<KSUserEntity> callback) {
		new QueuedTask<KSUserEntity, KSUserEntity>(task, entity, callback).execute();
	}
}
