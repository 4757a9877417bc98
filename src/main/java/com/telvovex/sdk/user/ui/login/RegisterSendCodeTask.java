/*
 * A FlagTask that asks the user controller to send a verification code for the dialog's user
 * entity without a callback. It then sets the code button to START and dismisses the tip helper.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.FlagTask;
import com.telvovex.sdk.share.ui.widget.CodeButton;

final class RegisterSendCodeTask extends FlagTask{
	private ViewController presenter;
	
	RegisterSendCodeTask(ViewController presenter){
		this.presenter = presenter;
	}

	@Override
	public void execute() {
		presenter.userController.sendVerifyCode(presenter.dialogRef.get().getUserController().getUserEntity(),null);
		presenter.dialogRef.get().telPresenter.setCodeState(CodeButton.CodeButtonState.START);
		presenter.dialogRef.get().getTipHelper().dismiss();
	

	}
	
}
