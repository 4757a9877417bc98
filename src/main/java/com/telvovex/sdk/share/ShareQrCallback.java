/*
 * Adapts the request-layer callback for the client QR request to the config-level ResultCallback,
 * building a Result and delivering it through ShareManager.notifyResult.
 */
package com.telvovex.sdk.share;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSQrEntity;

final class ShareQrCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSQrEntity> {

	private ShareManager controller;
	private ResultCallback config;

	ShareQrCallback(ShareManager controller, ResultCallback config) {
		this.controller = controller;
		this.config = config;
	}

	@Override
	public void onSuccess(Response<KSQrEntity> response) {
		// Success is reported as code 0 with just the first response item.
		Result<KSQrEntity> result = new Result<KSQrEntity>(0);
		result.setObject(response.getItems().get(0));
		controller.notifyResult(config, result);
	}

	@Override
	public void onFailure(Response<KSQrEntity> response) {
		// Failure carries only the response code, with no object.
		Result<KSQrEntity> result = new Result<KSQrEntity>(response.getCode());
		controller.notifyResult(config, result);
	}

}
