package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * The phone register callback
 */
final class PhoneRegisterCallback 
implements ResultCallback<KSUserEntity> {

	/** 
	 * The owner 
	 */
	private PhoneRegisterListener owner = null;
	/** 
	 * The result 
	 */
	private Result<KSUserEntity> result = null;

	/**
	 * @param owner the listener
	 * @param result the result
	 */
	PhoneRegisterCallback(PhoneRegisterListener owner,
			Result<KSUserEntity> result) {
		this.owner = owner;
		this.result = result;
	}

	/**
	 * The token-refresh result is ignored. The caller always gets the registration result built by
	 * PhoneRegisterListener.
	 */
	@Override
	public void finish(Result<KSUserEntity> tokenResult) {
		owner.owner.sendResult(owner.callback, result);
	}

}
