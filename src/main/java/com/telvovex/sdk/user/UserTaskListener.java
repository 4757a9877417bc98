/*
 * Forwards a user task response straight to the controller: success goes to onLoginSucceeded and
 * failure to onLoginFailed, each with the client callback. The listener builds no result of its
 * own.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSUserEntity;

/**
 * The user task listener
 */
final class UserTaskListener 
implements ResultCallback<KSUserEntity> {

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
	UserTaskListener(UserController controller, 
			com.telvovex.sdk.config.callback.ResultCallback callback) {
		owner = controller;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<KSUserEntity> response) {
		owner.onLoginSucceeded(response, callback);
	}

	@Override
	public void onFailure(Response<KSUserEntity> response) {
		owner.onLoginFailed(response, callback);
	}

}
