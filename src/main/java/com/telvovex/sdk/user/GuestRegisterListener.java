/*
 * Turns the server response to a guest-registration request into a Result for the client callback.
 * It also records the outcome in the session tracker, the report, the point log and statistics. A
 * non-empty item list counts as success: the first item becomes the result object, and delivery is
 * deferred through GuestRegisterCallback until the controller's refreshToken finishes. An empty
 * list or a failure response is sent to the callback at once with the response code and message.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.analytics.PointLogBuilder.ActionType;
import com.telvovex.sdk.analytics.PointLogBuilder.SubActionType;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * The guest register result listener
 */
final class GuestRegisterListener implements ResultCallback<KSUserEntity> {

	/** 
	 * The owner 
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
	GuestRegisterListener(UserController controller, com.telvovex.sdk.config.callback.ResultCallback callback) {
		owner = controller;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<KSUserEntity> response) {
		List<KSUserEntity> items = response.getItems();
		if (items != null && items.size() > 0) {
			SessionTracker.getInstance().recordEvent("uagt_newguest_ok");
			Result<KSUserEntity> result = new Result<KSUserEntity>(response.getCode());
			KSUserEntity guest = items.get(0);
			result.setObject(guest);

			// The token refresh gets a new entity holding only the uid, the user name and an empty
			// password, so refreshToken never receives the item that is placed in the result.
			KSUserEntity user = new KSUserEntity();
			user.setUid(guest.getUid());
			user.setUserName(guest.getUserName());
			user.setPassword("");

			// The result is not sent here. GuestRegisterCallback sends it to the client callback
			// when refreshToken reports finish, and it ignores the refresh's own result.
			owner.refreshToken(user, new GuestRegisterCallback(this, result));
			owner.report.logWithStatus("63", null, "1");
			owner.pointLogBuilder.send(
					owner.pointLogBuilder.newSubActionEntity(
					ActionType.PREGISTER,
					SubActionType.CREATE_GUEST,
					KSPointLogEntity.NoxActionStatus.SUCCESS,
					items.get(0).toString()
					)
			);
			owner.statistics.trackResult("register", "nox_fast_play", "success");
		} else {
			// A null or empty item list is treated as a failure even though onSuccess was called;
			// the response code and message are passed through unchanged.
			SessionTracker.getInstance().recordEvent("uagt_newguest_fail");
			Result<KSUserEntity> result =
			new Result<KSUserEntity>(response.getCode(), response.getMessage());
			owner.sendResult(callback, result);
			owner.report.logWithMessage("63", null, "2", "errNum=" + response.getCode());
			owner.pointLogBuilder.send(
					owner.pointLogBuilder.newSubActionEntity(
					ActionType.PREGISTER,
					SubActionType.CREATE_GUEST,
					KSPointLogEntity.NoxActionStatus.FAILURE,
					"errNum=" + response.getCode()
					)
			);
			owner.statistics.trackRequestResult("register", "nox_fast_play", "fail", "errNum=" + response.getCode());
		}
	}

	@Override
	public void onFailure(Response<KSUserEntity> response) {
		SessionTracker.getInstance().recordEvent("uagt_newguest_fail");
		// For code 100203 the request token of the module's current user is cleared before the
		// failure is reported.
		if (100203 == response.getCode()) {
			((UserModule) owner.appContext).getUser().setRequestToken(null);
		}
		Result<KSUserEntity> result = new Result<KSUserEntity>(response.getCode(), response.getMessage());
		owner.sendResult(callback, result);
		owner.report.logWithMessage("63", null, "2", "errNum=" + response.getCode());
		owner.pointLogBuilder.send(
				owner.pointLogBuilder.newSubActionEntity(
				ActionType.PREGISTER,
				SubActionType.CREATE_GUEST,
				KSPointLogEntity.NoxActionStatus.FAILURE,
				"errNum=" + response.getCode()
				)
		);
		owner.statistics.trackRequestResult("register", "nox_fast_play", "fail", "errNum=" + response.getCode());
	}

}
