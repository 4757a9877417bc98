package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSUserEntity;

/** 自动登录成功提示之后，交出登录结果并关闭页面
 */
final class AutoLoginPromptCallback implements Runnable {
	private AutoLoginTask task;
	private NoxActivity activity;
	private Result<KSUserEntity> result;

	AutoLoginPromptCallback(AutoLoginTask task, NoxActivity activity, Result<KSUserEntity> result) {
		this.task = task;
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		activity.setResult(result);
		activity.finish();
	}
}
