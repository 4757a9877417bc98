/*
 * Handles the server response to a phone registration. When items come back, it clears the
 * password on the module's current user. If the first item carries a non-empty access token, it
 * also moves the token, expiry and uid onto the current user with user type 11, saves a copy that
 * keeps the old password on a PhoneUserSaveThread, and syncs the user unless cloud-phone login is
 * on. The result is delivered only after refreshToken on the current user finishes, through
 * PhoneRegisterCallback. Empty lists and failure responses go to onRegisterFailed, and every
 * outcome is logged to the report, the point log and statistics.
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
 * 手机号注册监听器
 */
final class PhoneRegisterListener 
	implements ResultCallback<KSUserEntity> {

	/** 
	 * The userController
	 */
	final UserController owner;
	/** 
	 * The client callback
	 */
	final com.telvovex.sdk.config.callback.ResultCallback callback;

	/**
	 * @param controller the controller
	 * @param callback the callback
	 */
	PhoneRegisterListener(UserController controller,
		com.telvovex.sdk.config.callback.ResultCallback callback) {
		owner = controller;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<KSUserEntity> response) {
		List<KSUserEntity> items = response.getItems();
		if (items != null && !items.isEmpty()) {
			SessionTracker.getInstance().recordEvent("uagt_sub_reg_ok");
			KSUserEntity user = items.get(0);
			KSUserEntity currentUser = ((UserModule) owner.appContext).getUser();
			// The password is read before it is cleared, so the saved copy still holds it while
			// the in-memory current user keeps none.
			final String password = currentUser.getPassword();
			currentUser.setPassword(null);
			// Without a non-empty token the current user only loses its password; it keeps its old
			// token and uid, and nothing is saved or synced.
			if (user.getAccessToken() != null 
				&& !"" .equals(user.getAccessToken())) {
				currentUser.setAccessToken(user.getAccessToken());
				currentUser.setAccessTokenExpires(user.getAccessTokenExpires());
				currentUser.setUid(user.getUid());
				currentUser.setUserType(11);
				final KSUserEntity user1 = new KSUserEntity();
				user1.setAccessToken(user.getAccessToken());
				user1.setAccessTokenExpires(user.getAccessTokenExpires());
				user1.setUid(user.getUid());
				user1.setTelephone(currentUser.getTelephone());
				user1.setPassword(password);
				user1.setUserType(11);
				new PhoneUserSaveThread(this, user1).start();

				if (!UserModule.isCloudPhoneLogin()) {
					owner.userApi.syncUser(currentUser, new PhoneUserSyncCallback(this));
				}

			}
			// The channel number and user type 11 are set on the server item itself, which becomes
			// the result object even when no token came back.
			user.setChannelNum(AppUtils.getChannelNum(owner.context));
			user.setUserType(11);
			Result<KSUserEntity> result = new Result<KSUserEntity>(response.getCode());
			result.setObject(user);
			// refreshToken runs whether or not a token was found, and PhoneRegisterCallback
			// ignores the refresh result, so the client gets this result with the registration
			// response's code.
			owner.refreshToken(currentUser, new PhoneRegisterCallback(this, result));
			owner.report.logWithStatus("27", "register_phone", "1");
			owner.pointLogBuilder.send(
				owner.pointLogBuilder.newSubActionEntity(
				ActionType.PREGISTER,
				SubActionType.PHONE_REGISTER,
				KSPointLogEntity.NoxActionStatus.SUCCESS,
				items.get(0).toString()
				)
			);
			owner.statistics.trackResult(
				"register",
				"register_telephone", "success"
			);
		} else {
			owner.onRegisterFailed(response, callback);
			owner.report.logWithMessage(
					"27", "register_phone", "2",
					"errNum=" + response.getCode()
			);
			owner.pointLogBuilder.send(
				owner.pointLogBuilder.newSubActionEntity(
				ActionType.PREGISTER,
				SubActionType.PHONE_REGISTER,
				KSPointLogEntity.NoxActionStatus.FAILURE,
				"errNum=" + response.getCode()
				)
			);
			owner.statistics.trackRequestResult(
				"register",
				"register_telephone", "fail",
				"errNum=" + response.getCode()
			);
		}
	}

	@Override
	public void onFailure(Response<KSUserEntity> response) {
		owner.onRegisterFailed(response, callback);
		owner.report.logWithMessage(
				"27", "register_phone", "2",
				"errNum=" + response.getCode()
		);
		owner.pointLogBuilder.send(
			owner.pointLogBuilder.newSubActionEntity(
			ActionType.PREGISTER,
			SubActionType.PHONE_REGISTER,
			KSPointLogEntity.NoxActionStatus.FAILURE,
			"errNum=" + response.getCode()
			)
		);
		owner.statistics.trackRequestResult(
			"register",
			"register_telephone", "fail",
			"errNum=" + response.getCode()
		);
	}

}
