/*
 * Maps a login response to a Result for the client callback through the controller's sendResult.
 * Success carries the first returned user with code 0. Failure always uses code 1103 with the
 * server's message and drops the server's own code.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSUserEntity;

/**
 * Login 结果回调
 */
final class LoginResultListener implements ResultCallback<KSUserEntity> {

	/** 
	 * The owner 
	 */
	private UserController owner = null;
	/** 
	 * The common callback 
	 */
	private com.telvovex.sdk.config.callback.ResultCallback callback = null; 

	/**
	 * @param controller the controller
	 * @param callback the callback
	 */
	LoginResultListener(UserController controller, 
			com.telvovex.sdk.config.callback.ResultCallback callback) {
		owner = controller;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<KSUserEntity> response) {
		KSUserEntity responseUser = response.getItems().get(0);
		// Code 0 is set no matter what code the response itself carries.
		Result<KSUserEntity> result = new Result<KSUserEntity>(0);
		result.setObject(responseUser);
		owner.sendResult(callback, result);
	}

	@Override
	public void onFailure(Response<KSUserEntity> response) {
		Result<KSUserEntity> result = new Result<KSUserEntity>(1103, response.getMessage());
		owner.sendResult(callback, result);
	}

}
