/*
 * Reports the outcome of a user check to the client callback. Success always sends code 0 with no
 * object, and failure passes the server's code and message with a null object. The response items
 * are not read on either path.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSUserCheckEntity;

/**
 * The user check listener
 */
final class UserCheckListener 
implements ResultCallback<KSUserCheckEntity> {

	/** 
	 * The owner 
	 */
	private UserController owner = null;
	/** 
	 * The client callback 
	 */
	private com.telvovex.sdk.config.callback.ResultCallback callback = null; 

	/**
	 * @param controller the controller
	 * @param callback the callback
	 */
	UserCheckListener(UserController controller, 
			com.telvovex.sdk.config.callback.ResultCallback callback) {
		owner = controller;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<KSUserCheckEntity> response) {
		// Code 0 is sent no matter what code the response itself carries.
		Result<KSUserCheckEntity> result =
		new Result<KSUserCheckEntity>(0);
		owner.sendResult(callback, result);
	}

	@Override
	public void onFailure(Response<KSUserCheckEntity> response) {
		Result<KSUserCheckEntity> result =
		new Result<KSUserCheckEntity>(response.getCode(), response.getMessage(), null);
		owner.sendResult(callback, result);
	}

}
