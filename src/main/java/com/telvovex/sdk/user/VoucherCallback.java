/*
 * Completes the path that LoginCallbackWrapper starts for codes other than 1111 and 1116. The
 * launch-info task's own result is ignored. The login result saved at construction goes to the
 * wrapper's callback and to the owner's external callback, each only when not null.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

final class VoucherCallback implements ResultCallback<KSAppActiveLaunchEntity> {

	private LoginCallbackWrapper parent;
	private Result result;

	VoucherCallback(LoginCallbackWrapper parent, Result result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void finish(Result<KSAppActiveLaunchEntity> result0) {
		ResultCallback currentCallback = parent.callback;
		if (currentCallback != null) {
			currentCallback.finish(result);
		}
		if (this.parent.owner.externalCallback != null)
		{
			this.parent.owner.externalCallback.finish(result);
		}

		// Unless the saved login code is 1116, NoxViewLauncher.startBallAfterPermission is called
		// with true as its second argument.
		if (result.getCode() != 1116)
			NoxViewLauncher.startBallAfterPermission(parent.owner.context,true);
	}
}
