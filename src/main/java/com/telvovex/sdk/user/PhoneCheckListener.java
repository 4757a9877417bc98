/*
 * Converts the response of a phone-number check into a Result for the client callback. A first
 * item whose status is exactly "is_valid:false" yields code 1490 with the message from
 * ErrorMessageProvider. Any other status, or a null or empty list, gives 1491 with the server's
 * message. A failure response passes its code and message through.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.framework.error.ErrorMessageProvider;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * The phone number check listener
 */
final class PhoneCheckListener 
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
	PhoneCheckListener(UserController controller, 
			com.telvovex.sdk.config.callback.ResultCallback callback) {
		owner = controller;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Response<KSUserEntity> response) {
		List<KSUserEntity> items = response.getItems();
		// The Result starts without a code; each branch below sets one before the shared
		// setMessage and send.
		Result<KSUserEntity> result = new Result<KSUserEntity>();
		String messageString = null;
		if (items != null && !items.isEmpty()) {
			// The comparison is exact and case-sensitive, so a null status and any other text both
			// fall to the 1491 branch.
			if ("is_valid:false".equals(items.get(0).getStatus())) {
				SessionTracker.getInstance().recordEvent("uagt_ph_exist");
				result.setCode(1490);
				messageString = ErrorMessageProvider.getMessage(1490);
			} else {
				SessionTracker.getInstance().recordEvent("uagt_ph_exist");
				result.setCode(1491);
				messageString = response.getMessage();
			}
		} else {
			SessionTracker.getInstance().recordEvent("uagt_ph_fail");
			result.setCode(1491);
			messageString = response.getMessage();
		}
		result.setMessage(messageString);
		owner.sendResult(callback, result);
	}

	@Override
	public void onFailure(Response<KSUserEntity> response) {
		SessionTracker.getInstance().recordEvent("uagt_ph_fail");
		Result<KSUserEntity> result = new Result<KSUserEntity>(response.getCode(), response.getMessage());
		owner.sendResult(callback, result);
	}

}
