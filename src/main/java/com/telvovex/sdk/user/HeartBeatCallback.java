/*
 * Relays a heartbeat request's result to a ResultCallback, passing success and failure results
 * unchanged through finish. The start and finish hooks do nothing.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResultListener;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserHeartBeatEntity;

/**
 * 心跳回调处理类
 */
final class HeartBeatCallback implements ResultListener<KSUserHeartBeatEntity> {
	/**
	 * 结果回调
	 */
	private ResultCallback callback;

	/**
	 * 初始化参数
	 */
	HeartBeatCallback(UserController userService, ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * 载入中
	 */
	@Override
	public final void onStart() {

	}

	/**
	 * 请求成功
	 */
	@Override
	public final void onSuccess(Result<KSUserHeartBeatEntity> result) {
		if (callback != null) {
			// The raw cast lets the typed heartbeat result pass into the callback's finish. When
			// the callback is null, the result is dropped.
			callback.finish((Result) result);
		}
	}

	/**
	 * 请求结束
	 */
	@Override
	public final void onFinish() {

	}

	/**
	 * 请求失败
	 */
	@Override
	public final void onFailure(Result<KSUserHeartBeatEntity> result) {
		if (callback != null) {
			callback.finish((Result) result);
		}
	}
}
