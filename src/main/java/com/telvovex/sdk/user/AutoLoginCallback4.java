/*
 * Receives the result of an auto-login attempt. Code 0 ends the exit_auto_login session action and
 * hands the caller a copy of the module's current user. Any other code saves a reduced user and
 * posts message 207 to the handler with the caller's callback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * 自动登录结果回调
 */
final class AutoLoginCallback4 
	implements ResultCallback<KSUserEntity> {
	/** 
	 * The userModule
	 */
	private UserModule op;
	/** 
	 * The internal callback
	 */
	private ResultCallback internal;

	AutoLoginCallback4(UserModule module, ResultCallback callback) {
		op = module;
		internal = callback;
	}

	@Override
	public void finish(Result<KSUserEntity> result) {
		if (0 == result.getCode()) {
			SessionTracker
			.getInstance()
			.endAction("exit_auto_login");

			Result<KSUserEntity> loginResult
			= new Result<KSUserEntity>(0);
			loginResult.setObject(op.copyCurrentUser());
			
			op.notifyResult(internal, loginResult);

		} else {
			// A fresh entity is built, so the saved user keeps only the request token and public
			// key of the current user and every other field is left unset.
			KSUserEntity user4 = new KSUserEntity();
			user4.setRequestToken(
				op.getUser().getRequestToken()
			);
			user4.setPublicKey(
				op.getUser().getPublicKey()
			);
			op.saveUser(user4);

			op.handler.obtainMessage(
					207,
					new ResultBuilder(null, internal)
			).sendToTarget();
		}
	}

}
