/*
 * Prompt callback used when credential login returns 100501. Confirming hands the stored result to
 * a CompleteInfoHandler built on the dialog's activity and then dismisses the form helper;
 * cancelling does nothing.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.callback.Callback;
import com.telvovex.sdk.user.ui.view.CompleteInfoHandler;
import com.telvovex.sdk.user.ui.view.LoginDialog;

final class LoginPromptCallback implements Callback{
	
	private LoginSubmitTask task;
	private Result result;
	
	LoginPromptCallback(LoginSubmitTask task,Result result){
		this.task =task;
		this.result = result;
	}
	
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onConfirm() {
		LoginDialog dialog = task.presenter.dialogRef.get();
		CompleteInfoHandler handler = new CompleteInfoHandler(dialog.getNoxActivity());
		handler.handleResult(result);
		dialog.getFormHelper().dismiss();
	}
	
}
