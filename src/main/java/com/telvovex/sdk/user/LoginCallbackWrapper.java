/*
 * Wraps a login callback, as returned by UserModule.wrapLoginCallback, so the login result also
 * reaches the owner's external callback. For codes 1111 and 1116 the result goes straight to both
 * callbacks. For any other code a launch-info task runs first on the shared request thread pool,
 * and VoucherCallback delivers the same result once that task answers.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.request.ActiveLaunchTask;
import com.miralor.client.entity.KSUserEntity;

/**
 * 登录包装回调
 */
final class LoginCallbackWrapper implements ResultCallback<KSUserEntity> {

	final UserModule owner;
	final ResultCallback callback;

	LoginCallbackWrapper(UserModule context, ResultCallback callback) {
		this.owner = context;
		this.callback = callback;
	}

	@Override
	public final void finish(Result<KSUserEntity> result) {
		if(result.getCode()==1111||result.getCode()==1116){
			// Either callback may be null and is skipped when it is.
			ResultCallback currentCallback = callback;
			if (currentCallback != null) {
				currentCallback.finish(result);
			}
			if (owner.externalCallback != null)
			{
				owner.externalCallback.finish(result);
			}
		}else{
				VoucherCallback voucherCallback = new VoucherCallback(this, result);
				SessionTracker.getInstance().recordEvent("ctx_act_voucher");
				ActiveLaunchTask task = ActiveLaunchTask.createLaunchInfo(owner);
				task.registerCallback(new ActiveLaunchCallback(owner, voucherCallback));
				RequestParams params = new RequestParams();
				params.setParams(null);
				task.executeOnExecutor(NoxRequestTask.getThreadPool(), params);
		}
	}
}
