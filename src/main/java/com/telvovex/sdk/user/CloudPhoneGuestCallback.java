package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * 云手机游客登录结果回调
 */
final class CloudPhoneGuestCallback implements ResultCallback<KSUserEntity> {

	private UserModule op;
	private ResultCallback internal;

	CloudPhoneGuestCallback(UserModule module, ResultCallback callback) {
		op = module;
		internal = callback;
	}

	@Override
	public void finish(Result<KSUserEntity> result) {
		if (0 == result.getCode()) {
			SessionTracker.getInstance().endAction("exit_auto_login");
			Result<KSUserEntity> loginResult = new Result<KSUserEntity>(0);
			loginResult.setObject(op.copyCurrentUser());
			UserModule.notifyResult(internal, loginResult);
		} else {
			op.handler.obtainMessage(207, new ResultBuilder(null, internal)).sendToTarget();
		}
	}
}
