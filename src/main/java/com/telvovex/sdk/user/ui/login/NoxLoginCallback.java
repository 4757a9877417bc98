/*
 * Handles a token login. Codes 0 and 100501 both store the result on the activity and show a
 * prompt answered through NoxLoginPromptCallback. Other codes show the error and dismiss the form
 * helper, and nothing is done if the dialog is gone.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class NoxLoginCallback implements ResultCallback<KSUserEntity> {
	
	NoxLoginCallback(NoxLoginTask task){
		this.task = task;
	}
	private NoxLoginTask task;

	@Override
	public void finish(Result<KSUserEntity> result) {
		Logger.i(LoginPresenter.TAG, "nox_login status:" + result.getCode());	
		if (task.presenter.dialogRef.get() == null) {
			return;
		}
		//登录成功，弹绑定提示
		if (result.getCode() == 0 || result.getCode() == 100501) {
			//提供绑定和跳过的选择
			LoginDialog dialog = task.presenter.dialogRef.get();
			// The result is stored before the prompt, so it is present whatever the answer.
			dialog.getNoxActivity().setResult(result);
			dialog.getFormHelper().showPrompt(new NoxLoginPromptCallback(task, result));
		} else {
			LoginDialog dialog = task.presenter.dialogRef.get();
			dialog.getFormHelper().showError(result.resolveMessage());
			dialog.getFormHelper().dismiss();
		}
		
	}
}
