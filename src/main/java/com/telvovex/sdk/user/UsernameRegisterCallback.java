/*
 * Runs when the token refresh that follows a username registration finishes. It sends the stored
 * registration result to the listener's client callback and ignores the refresh result it
 * receives.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class UsernameRegisterCallback 
implements ResultCallback<KSUserEntity> {

	private UsernameRegisterListener owner = null;
	private Result<KSUserEntity> result = null;

	UsernameRegisterCallback(UsernameRegisterListener owner,
			Result<KSUserEntity> result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void finish(Result<KSUserEntity> tokenResult) {
		owner.owner.sendResult(owner.callback, result);
	}

}
