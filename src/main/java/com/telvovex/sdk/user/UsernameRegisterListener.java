/*
 * Handles the server response to a username registration with user type 13. With items, it clears
 * the current user's password and sets its user name from the request user. A non-empty access
 * token in the first item also moves the token, expiry and uid onto the current user, saves a copy
 * with the request password on a UsernameUserSaveThread, and syncs the user unless cloud-phone
 * login is on. The result then waits for refreshToken through UsernameRegisterCallback. A failure
 * response passes its code and message through and logs the failure.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.analytics.PointLogBuilder.ActionType;
import com.telvovex.sdk.analytics.PointLogBuilder.SubActionType;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.utils.AppUtils;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * The username register listener
 */
final class UsernameRegisterListener 
implements ResultCallback<KSUserEntity> {

	/** 
	 * The owner 
	 */
	final UserController owner;
	/** 
	 * The user
	 */
	private KSUserEntity user;
	/** 
	 * The client callback  
	 */
	final com.telvovex.sdk.config.callback.ResultCallback callback;

	/**
	 * @param controller the controller
	 * @param user the user
	 * @param callback the callback
	 */
	UsernameRegisterListener(UserController controller, KSUserEntity user, 
			com.telvovex.sdk.config.callback.ResultCallback callback) {
		owner = controller;
		this.user = user;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<KSUserEntity> response) {
		SessionTracker.getInstance().recordEvent("uagt_register_uname_ok");
		List<KSUserEntity> items = response.getItems();
		if (items != null && !items.isEmpty()) {
			SessionTracker.getInstance().recordEvent("uagt_sub_reg_ok");
			// This local variable shadows the field: the local one is the server's first item,
			// while this.user is the request user that supplies the password and user name.
			final KSUserEntity user = items.get(0);
			KSUserEntity currentUser = ((UserModule) owner.appContext).getUser();
			final String password = this.user.getPassword();
			currentUser.setPassword(null);
			currentUser.setUserName(this.user.getUserName());
			if (user.getAccessToken() != null 
				&& !"" .equals(user.getAccessToken())) {
				currentUser.setAccessToken(user.getAccessToken());
				currentUser.setAccessTokenExpires(user.getAccessTokenExpires());
				currentUser.setUid(user.getUid());
				currentUser.setUserType(13);
				final KSUserEntity user1 = new KSUserEntity();
				user1.setAccessToken(user.getAccessToken());
				user1.setAccessTokenExpires(user.getAccessTokenExpires());
				user1.setUid(user.getUid());
				user1.setUserName(currentUser.getUserName());
				user1.setTelephone(currentUser.getTelephone());
				user1.setPassword(password);
				user1.setUserType(13);
				new UsernameUserSaveThread(this, user1).start();

				if (!UserModule.isCloudPhoneLogin()) {
					owner.userApi.syncUser(currentUser, new UsernameUserSyncCallback(this));
				}

			}
			user.setChannelNum(AppUtils.getChannelNum(owner.context));
			user.setUserType(13);
			Result<KSUserEntity> result = new Result<KSUserEntity>(response.getCode());
			result.setObject(user);
			owner.refreshToken(currentUser, new UsernameRegisterCallback(this, result));
		} else {
			// An empty item list still counts as success here: the client gets code 0 with the
			// server message and the request user as object, and no token refresh runs.
			Result<KSUserEntity> result = new Result<KSUserEntity>(0, response.getMessage());
			result.setObject(this.user);
			owner.sendResult(callback, result);
		}
		// These success logs run after both branches above, including the empty-list case.
		owner.report.logWithStatus("27", "register_username", "1");
		// The logged entity holds only the request's user name and telephone, so its password is
		// unset in the logged text.
		KSUserEntity logUser = new KSUserEntity();
		logUser.setUserName(this.user.getUserName());
		logUser.setTelephone(this.user.getTelephone());
		owner.pointLogBuilder.send(
				owner.pointLogBuilder.newSubActionEntity(
				ActionType.PREGISTER,
				SubActionType.USERNAME_REGISTER,
				KSPointLogEntity.NoxActionStatus.SUCCESS,
				logUser.toString()
				)
		);
		owner.statistics.trackResult("register", "register_username", "success");
	}

	@Override
	public void onFailure(Response<KSUserEntity> response) {
		SessionTracker.getInstance().recordEvent("uagt_register_uname_fail");
		Result<KSUserEntity> result = new Result<KSUserEntity>(response.getCode(), response.getMessage());
		owner.sendResult(callback, result);
		owner.report.logWithMessage("27", "register_username", "2", "errNum=" + response.getCode());
		owner.pointLogBuilder.send(
				owner.pointLogBuilder.newSubActionEntity(
				ActionType.PREGISTER,
				SubActionType.USERNAME_REGISTER,
				KSPointLogEntity.NoxActionStatus.FAILURE,
				"errNum=" + response.getCode()
				)
		);
		owner.statistics.trackRequestResult("register", "register_username", "fail", "errNum=" + response.getCode());
	}

}
