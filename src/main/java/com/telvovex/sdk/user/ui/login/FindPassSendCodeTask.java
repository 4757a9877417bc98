package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

/** FindPassSendCodeTask - 向已注册的手机号发送验证码
 */
final class FindPassSendCodeTask extends PageLoader {

	FindPassSendCodeTask(FindPassInputTelPresenter presenter){
		this.presenter = presenter;
	}
	final FindPassInputTelPresenter presenter;

	@Override
	public void execute() {
		FindPassInputTelDialog dialog = presenter.dialogRef.get();
		presenter.userController.sendVerifyCode(dialog.getModel().getEntity(), null);
	}
}
