package com.telvovex.sdk.share;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.listener.ConfigListener;
import com.miralor.client.entity.KSCommonEntity;

final class SharePackageCallback implements ResultCallback<KSCommonEntity> {

	private ShareManager controller;
	private ConfigListener config;

	SharePackageCallback(ShareManager controller, ConfigListener config) {
		this.controller = controller;
		this.config = config;
	}

	@Override
	public void onSuccess(Response<KSCommonEntity> response) {
		Result<KSCommonEntity> result = new Result<KSCommonEntity>(0);
		result.setObject(response.getItems().get(0));
		controller.notifyResult(config, result);
	}

	@Override
	public void onFailure(Response<KSCommonEntity> response) {
		Result<KSCommonEntity> result = new Result<KSCommonEntity>(response.getCode());
		controller.notifyResult(config, result);
	}

}
