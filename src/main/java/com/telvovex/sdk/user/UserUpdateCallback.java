/*
 * Reports the outcome of a user update to the caller through the controller's sendResult. Success
 * returns code 0 carrying the entity that was submitted for the update. Failure returns code 1119
 * with the server message.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

/**
 * 修改用户信息的回调
 */
final class UserUpdateCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {

	/**
	 * 用户服务
	 */
	private UserController userService;
	/**
	 * 修改信息
	 */
	private KSUserEntity entity;

	/**
	 * 回调
	 */
	private ResultCallback callback;

	/**
	 * 绑定服务
	 */
	UserUpdateCallback(UserController userService, KSUserEntity entity, ResultCallback callback) {
		this.userService = userService;
		this.entity = entity;
		this.callback = callback;
	}

	/**
	 * 成功回调
	 */
	@Override
	public final void onSuccess(final Response<KSUserEntity> response) {
		Result result = new Result(0);
		// The response is not read on success; the caller gets back its own submitted entity.
		result.setObject(entity);
		userService.sendResult(callback, result);
	}

	/**
	 * 失败回调
	 */
	@Override
	public final void onFailure(final Response<KSUserEntity> response) {
		Result result = new Result(1119, response.getMessage());
		userService.sendResult(callback, result);
	}
}
