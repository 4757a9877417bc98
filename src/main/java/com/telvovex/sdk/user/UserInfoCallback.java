/*
 * Passes a user-info response straight to the controller's login handling, with the result
 * callback given at construction. Success goes to onLoginSucceeded and failure goes to
 * onLoginFailed. Unlike the refresh path, no failure code is treated as a success.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * 请求用户信息的回调
 */
final class UserInfoCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {
	/**
	 * 用户服务类
	 */
	private UserController userService;

	/**
	 * 结果回调处理类
	 */
	private ResultCallback callback;

	/**
	 * 创建回调
	 */
	UserInfoCallback(UserController userService, ResultCallback callback) {
		this.userService = userService;
		this.callback = callback;
	}

	/**
	 * 载入成功
	 */
	@Override
	public final void onSuccess(final Response<KSUserEntity> response) {
		userService.onLoginSucceeded(response, callback);
	}

	/**
	 * 载入失败
	 */
	@Override
	public final void onFailure(final Response<KSUserEntity> response) {
		userService.onLoginFailed(response, callback);
	}
}
