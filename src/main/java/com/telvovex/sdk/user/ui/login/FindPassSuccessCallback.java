package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.listener.PromptCallback;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

/** 重置密码成功提示之后回到登录页
 */
final class FindPassSuccessCallback implements PromptCallback {
	private FindPassSubmitTask task;

	FindPassSuccessCallback(FindPassSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {
		FindPassVerifyDialog dialog = task.presenter.dialogRef.get();
		if (dialog != null) {
			dialog.getSession().goToLogin();
		}
	}
}
