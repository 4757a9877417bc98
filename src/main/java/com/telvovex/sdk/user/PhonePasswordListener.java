/*
 * Handles the response to changing a password by phone number. Only a first item whose status is
 * exactly "is_success:true" sends code 0 to the client callback; every other outcome goes to the
 * controller's onPhonePasswordFailed.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * 使用手机号修改密码的监听器
 */
final class PhonePasswordListener 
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
	 * @param callback callback
	 */
	PhonePasswordListener(UserController controller, 
			com.telvovex.sdk.config.callback.ResultCallback callback) {
		owner = controller;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<KSUserEntity> response) {
		List<KSUserEntity> items = response.getItems();
		if (items != null && !items.isEmpty()) {
			if ("is_success:true".equals(items.get(0).getStatus())) {
				SessionTracker.getInstance().recordEvent("uagt_ph_pswd_ok");
				Result<KSUserEntity> result = new Result<KSUserEntity>(0);
				owner.sendResult(callback, result);
			} else {
				// The response's own code is overwritten before it is handed on: 1452 when an item
				// came back with another status, and 1451 below when no item came back.
				response.setCode(1452);
				owner.onPhonePasswordFailed(response, callback);
			}
		} else {
			response.setCode(1451);
			owner.onPhonePasswordFailed(response, callback);
		}
	}

	@Override
	public void onFailure(Response<KSUserEntity> response) {
		owner.onPhonePasswordFailed(response, callback);
	}

}
