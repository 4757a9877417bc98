/*
 * Adapts the request-layer callback for the package-name QR fetch to the config-level
 * ResultCallback, building a Result and delivering it through ShareManager.notifyResult.
 */
package com.telvovex.sdk.share;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSCommonEntity;

final class SharePackageCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSCommonEntity> {

	private ShareManager controller;
	private ResultCallback config;

	SharePackageCallback(ShareManager controller, ResultCallback config) {
		this.controller = controller;
		this.config = config;
	}

	@Override
	public void onSuccess(Response<KSCommonEntity> response) {
		// Success is reported as code 0 carrying only the first item of the response.
		Result<KSCommonEntity> result = new Result<KSCommonEntity>(0);
		result.setObject(response.getItems().get(0));
		controller.notifyResult(config, result);
	}

	@Override
	public void onFailure(Response<KSCommonEntity> response) {
		// Failure forwards the response code alone, with no object.
		Result<KSCommonEntity> result = new Result<KSCommonEntity>(response.getCode());
		controller.notifyResult(config, result);
	}

}
