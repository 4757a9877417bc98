/*
 * Turns a refresh response into the controller's login outcome. Success goes to onLoginSucceeded,
 * and so does a failure carrying code 100501. Any other failure goes to onLoginFailed. Both paths
 * pass the result callback given at construction.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * 刷新请求的回调
 */
final class RefreshCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {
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
	RefreshCallback(UserController userService, ResultCallback callback) {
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
		// 100501 需完善资料：仍带回凭据，按登录成功保存
		if (response.getCode() == 100501) {
			userService.onLoginSucceeded(response, callback);
			return;
		}
		// Every failure code other than 100501 ends here.
		userService.onLoginFailed(response, callback);
	}
}
