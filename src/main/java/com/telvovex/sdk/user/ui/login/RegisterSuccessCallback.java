package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.listener.PromptCallback;
import com.telvovex.sdk.user.ui.view.CompleteInfoHandler;
import com.telvovex.sdk.user.ui.view.RegisterDialog;
import com.miralor.client.entity.KSUserEntity;

/** 手机号注册成功提示之后：交出登录结果，需要时完善资料
 */
final class RegisterSuccessCallback implements PromptCallback {
	private RegisterSubmitTask task;
	private Result<KSUserEntity> result;
	private CompleteInfoHandler handler;

	RegisterSuccessCallback(RegisterSubmitTask task, Result<KSUserEntity> result, CompleteInfoHandler handler) {
		this.task = task;
		this.result = result;
		this.handler = handler;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {
		RegisterDialog dialog = task.presenter.dialogRef.get();
		if (dialog == null) {
			return;
		}
		dialog.getConfig().getActivity().setResult(result);
		handler.handleResult(result);
	}
}
