/*
 * Applies a fetched config to the dialog. On code 0 the result object becomes the dialog model's
 * config and the dialog's hint is refreshed. Failures, and results that arrive after the dialog is
 * gone, change nothing.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.Logger;

final class SdkConfigCallback implements ResultCallback<NoxConfigEntity> {
	private SdkConfigTask task;
	SdkConfigCallback(SdkConfigTask task){
		this.task = task;
	}
	
	@Override
	public void finish(Result<NoxConfigEntity> result) {
		Logger.i(FindPassInputTelPresenter.TAG, "findSDKConfig status:" + result.getCode());	
		if (task.presenter.dialogRef.get() == null) {
			return;
		}
		if (result.getCode() == 0) {
			task.presenter.dialogRef.get().getModel().setConfig(result.getObject());//配置更改
			task.presenter.dialogRef.get().updateHint();//更新提示信息
		}
	}
}
