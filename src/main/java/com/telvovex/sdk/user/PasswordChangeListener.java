/*
 * Handles the response to a password change for the module's current user. On success it saves the
 * new password locally on a background thread, sends code 0 to the client callback, and logs
 * success to the report, the point log and statistics. On failure it passes the server code and
 * message through and logs the failure with that code.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.analytics.PointLogBuilder.ActionType;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * The password change listener
 */
final class PasswordChangeListener 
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
	private com.telvovex.sdk.config.callback.ResultCallback callback;

	/**
	 * @param controller the controller
	 * @param user the user
	 * @param callback the callback
	 */
	PasswordChangeListener(UserController controller, 
			KSUserEntity user,
			com.telvovex.sdk.config.callback.ResultCallback callback) {
		owner = controller;
		this.user = user;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<KSUserEntity> response) {
		// 成功
		SessionTracker.getInstance().recordEvent("uagt_edit_pswd_ok");
		Result<KSUserEntity> result = new Result<KSUserEntity>(0);
		// 修改密码成功需要更新本地存储的密码
		KSUserEntity user2 = new KSUserEntity();
		user2.setUid(((UserModule) owner.appContext).getUser().getUid());
		user2.setPassword(user.getNewPassword());
		// The save thread is started and not awaited, so the client callback can fire before the
		// local password has been updated.
		new PasswordSaveThread(this, user2).start();
		owner.sendResult(callback, result);
		owner.report.logWithStatus("62", "register_username", "1");
		// The point log gets a separate entity with only the uid set, so the logged text is built
		// from an entity whose password is unset.
		KSUserEntity logUser = new KSUserEntity();
		logUser.setUid(user2.getUid());
		owner.pointLogBuilder.send(
				owner.pointLogBuilder.newActionEntity(
				ActionType.MODIFY_PASSWORD,
				KSPointLogEntity.NoxActionStatus.SUCCESS,
				logUser.toString()
				)
		);
		owner.statistics.trackEvent("modify_pass", "success");
	}

	@Override
	public void onFailure(Response<KSUserEntity> response) {
		SessionTracker.getInstance().recordEvent("uagt_edit_pswd_fail");
		Result<KSUserEntity> result = new Result<KSUserEntity>(response.getCode(), response.getMessage());
		owner.sendResult(callback, result);
		owner.report.logWithMessage("62", "register_username", "2", "errNum=" + response.getCode());	
		owner.pointLogBuilder.send(
				owner.pointLogBuilder.newActionEntity(
				ActionType.MODIFY_PASSWORD,
				KSPointLogEntity.NoxActionStatus.FAILURE,
				"errNum=" + response.getCode()
				)
		);
		owner.statistics.trackRequest("modify_pass", "fail", "errNum=" + response.getCode());
	}

}
