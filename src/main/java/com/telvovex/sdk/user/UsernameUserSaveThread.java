/*
 * Stores a username-registered user through the controller's user store with replaceUser on a
 * separate thread; exceptions are caught and logged under user_db, so they never reach the thread
 * that started it.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

/**
 * 用户名账号登录注册保存用户资料线程，子线程运行
 */
 final class UsernameUserSaveThread extends Thread {
	/** 
	 * The listener
	 */
	private UsernameRegisterListener owner;
	/** 
	 * The user
	 */
	private KSUserEntity user;

	UsernameUserSaveThread(UsernameRegisterListener listener, KSUserEntity user) {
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
