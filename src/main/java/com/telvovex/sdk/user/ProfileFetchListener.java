/*
 * Handles the response to a profile fetch. A non-empty item list updates the module's current user
 * in place with the fetched login name, user name, telephone, email, birthday, gender and user
 * type, then sends the fetched item with code 0. An empty list sends 1131 with the server message,
 * and a failure response passes its code and message through. The session tracker records ok or
 * fail only after the callback has been sent.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * The profile fetch listener
 */
final class ProfileFetchListener 
implements ResultCallback<KSUserEntity> {

	/** 
	 * The owner controller 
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
	ProfileFetchListener(UserController controller, 
			com.telvovex.sdk.config.callback.ResultCallback callback) {
		owner = controller;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<KSUserEntity> response) {
		List<KSUserEntity> items = response.getItems();
		if (items != null && items.size() > 0) {
			KSUserEntity itemUser = items.get(0);
			KSUserEntity user = ((UserModule) owner.appContext).getUser();
			// The fetched item is given the local access token and uid before it is returned, so
			// the client receives the current session's token and uid rather than whatever the
			// server put there.
			itemUser.setAccessToken(user.getAccessToken());
			itemUser.setUid(user.getUid());
			user.setLoginName(itemUser.getLoginName());
			user.setUserName(itemUser.getUserName());
			user.setTelephone(itemUser.getTelephone());
			user.setEmail(itemUser.getEmail());
			user.setBirthday(itemUser.getBirthday());
			user.setGender(itemUser.getGender());
			user.setUserType(itemUser.getUserType());
			Result<KSUserEntity> result = new Result<KSUserEntity>(0);
			result.setObject(itemUser);
			owner.sendResult(callback, result);
			SessionTracker.getInstance().recordEvent("uagt_userprofile_ok");
		} else {
			Result<KSUserEntity> result = new Result<KSUserEntity>(1131, response.getMessage());
			owner.sendResult(callback, result);
			SessionTracker.getInstance().recordEvent("uagt_userprofile_fail");
		}
	}

	@Override
	public void onFailure(Response<KSUserEntity> response) {
		Result<KSUserEntity> result = new Result<KSUserEntity>(response.getCode(), response.getMessage());
		owner.sendResult(callback, result);
		SessionTracker.getInstance().recordEvent("uagt_userprofile_fail");
	}

}
