package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * The guest register callback
 */
final class GuestRegisterCallback 
implements ResultCallback<KSUserEntity> {

	/** 
	 * The owning listener 
	 */
	private GuestRegisterListener owner = null;
	/** 
	 * The result to deliver
	 */
	private Result<KSUserEntity> resultCallback = null;

	/**
	 * @param listener the listener
	 * @param resultCallback the result to deliver
	 */
	GuestRegisterCallback(GuestRegisterListener listener,
			Result<KSUserEntity> resultCallback) {
		owner = listener;
		this.resultCallback = resultCallback;
	}

	/**
	 * Ignores the token-refresh result. The caller always receives the registration result
	 * captured at construction, even when the refresh failed.
	 */
	@Override
	public void finish(Result<KSUserEntity> result) {
		owner.owner.sendResult(owner.callback, resultCallback);
	}

}
