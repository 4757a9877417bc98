/*
 * Answers the binding prompt after a token login. Confirming creates a BindTelController for the
 * dialog's activity and opens showFastPlay with three things: the dialog, the user object from its
 * user info, and the stored login result. Cancelling does nothing.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.callback.Callback;
import com.telvovex.sdk.user.ui.controller.BindTelController;
import com.telvovex.sdk.user.ui.view.LoginDialog;

/**nox帐号未绑定手机的绑定提示
 */
final class NoxLoginPromptCallback implements Callback{
	private NoxLoginTask task;
	private Result result;
	
	NoxLoginPromptCallback(NoxLoginTask task,Result result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {
		LoginDialog dialog = task.presenter.dialogRef.get();
		BindTelController	fastController=BindTelController.create(dialog.getNoxActivity());
		fastController.showFastPlay(dialog, dialog.getUserInfo().getObject(), result);
	}
}
