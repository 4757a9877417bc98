package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.FlagTask;
import com.telvovex.sdk.share.ui.widget.CodeButton;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

final class RegisterSendCodeTask extends FlagTask{
	private ViewController presenter;
	
	RegisterSendCodeTask(ViewController presenter){
		this.presenter = presenter;
	}

	@Override
	public void execute() {
		presenter.userController.sendVerifyCode(((RegisterDialog) presenter.dialogRef.get()).getUserController().getUserEntity(),null);
		((RegisterDialog) presenter.dialogRef.get()).telPresenter.setCodeState(CodeButton.CodeButtonState.START);
		((RegisterDialog) presenter.dialogRef.get()).getTipHelper().dismiss();
	

	}
	
}
