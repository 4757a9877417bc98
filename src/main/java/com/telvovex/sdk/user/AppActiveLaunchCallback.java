/*
 * Handles the end of an app-active launch request without reading its result: it clears the
 * module's pending auto-login flag, posts message 207 to the module's handler carrying the
 * caller's callback wrapped by wrapLoginCallback, then reports launch info with false.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

final class AppActiveLaunchCallback
implements ResultCallback<KSAppActiveLaunchEntity> {

	/** 
	 * The userModule 
	 */
	private UserModule op;
	/** 
	 * The internal callback
	 */
	private ResultCallback internal;

	AppActiveLaunchCallback(UserModule module, ResultCallback callback) {
		op = module;
		internal = callback;
	}

	@Override
	public void finish(Result<KSAppActiveLaunchEntity> result) {
		op.autoLoginPending = false;
		// The ResultBuilder gets a null first argument, so the handler receives no result object,
		// only the wrapped callback.
		op.handler.obtainMessage(
				207,
				new ResultBuilder(null, op.wrapLoginCallback(internal))
		).sendToTarget();
		op.reportAppLaunchInfo(false);
	}

}
