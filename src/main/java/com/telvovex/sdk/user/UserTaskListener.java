package com.telvovex.sdk.user;

import com.telvovex.sdk.common.listener.ResponseListener;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSUserEntity;

/**
 * The user task listener
 */
final class UserTaskListener 
implements ResponseListener<KSUserEntity> {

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
		owner.dispatchTaskResult(response, callback);
	}

	@Override
	public void onFailure(Response<KSUserEntity> response) {
		owner.dispatchTaskError(response, callback);
	}

}
