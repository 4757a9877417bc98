/*
 * Writes a phone-registered user to the controller's user store with replaceUser on its own
 * thread; any exception is caught and logged under the user_db tag, so a failed save never reaches
 * the caller.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

/**
 * 手机用户保存Thread
 */
 final class PhoneUserSaveThread extends Thread {
	/** 
	 * The listener
	 */
	private PhoneRegisterListener owner;
	/** 
	 * The user
	 */
	private KSUserEntity user;

	PhoneUserSaveThread(PhoneRegisterListener listener, KSUserEntity user) {
		owner = listener;
		this.user = user;
	}

	@Override
	public void run() {
		try {
			owner.owner.userStore.replaceUser(user);
		} catch (Exception e) {
			Logger.error("user_db", e.toString());
		}
	}

}
