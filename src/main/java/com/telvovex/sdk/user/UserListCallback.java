/*
 * Turns a user-list response into a Result holding a single user. When users are present, the
 * first item is returned with code 0 and the server message. When the request fails or returns no
 * users, code 1 is returned with the server message.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * 请求用户信息的回调
 */
final class UserListCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {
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
	UserListCallback(UserController userService, ResultCallback callback) {
		this.userService = userService;
		this.callback = callback;
	}

	/**
	 * 载入成功
	 */
	@Override
	public final void onSuccess(final Response<KSUserEntity> response) {
		List<KSUserEntity> users = response.getItems();
		// A success with a null or empty list is reported exactly like a failure: code 1 with the
		// response message.
		if (users == null || users.isEmpty()) {
			onFailure(response);
			return;
		}
		// Only the first user is returned; any further items are ignored.
		KSUserEntity user = users.get(0);
		Result result = new Result(0, response.getMessage());
		result.setObject(user);
		userService.sendResult(callback, result);
	}

	/**
	 * 载入失败
	 */
	@Override
	public final void onFailure(final Response<KSUserEntity> response) {
		Result result = new Result(1, response.getMessage());
		userService.sendResult(callback, result);
	}
}
