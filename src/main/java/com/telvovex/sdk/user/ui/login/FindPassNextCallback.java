package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.callback.Callback;
import com.telvovex.sdk.user.ui.controller.FindPassVerifyController;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

/** 验证码已发送，进入输入验证码和新密码的页面
 */
final class FindPassNextCallback implements Callback {
	private FindPassCheckPhoneTask task;

	FindPassNextCallback(FindPassCheckPhoneTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {
		FindPassInputTelDialog dialog = task.presenter.dialogRef.get();
		if (dialog == null) {
			return;
		}
		FindPassVerifyController.create(dialog.getParams().getActivity()).showVerifyResult(dialog, dialog.getModel().getEntity());
	}
}
