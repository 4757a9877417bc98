package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.user.ui.view.CompleteInfoHandler;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

/** 注册完成且不需要完善资料时关闭页面
 */
final class RegisterHandlerCallback implements CompleteInfoHandler.Callback {
	private RegisterSubmitTask task;
	private RegisterDialog dialog;

	RegisterHandlerCallback(RegisterSubmitTask task, RegisterDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onFallback() {
		dialog.getConfig().finish();
	}
}
