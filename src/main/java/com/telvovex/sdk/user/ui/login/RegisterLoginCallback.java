package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.listener.PromptCallback;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

/** 账号已注册：提示之后回到登录页
 */
final class RegisterLoginCallback implements PromptCallback {
	private RegisterSubmitTask task;

	RegisterLoginCallback(RegisterSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {
		RegisterDialog dialog = task.presenter.dialogRef.get();
		if (dialog != null) {
			dialog.getConfig().close();
		}
	}
}
