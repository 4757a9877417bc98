/*
 * Handles the result of submitting credentials. Code 0 shows a success message that continues
 * through LoginSuccessCallback, code 100501 goes to LoginSubmitTask.showCompleteInfoPrompt, and
 * any other code shows the error and dismisses the form helper. Results that arrive after the
 * dialog is gone are ignored.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class LoginSubmitCallback implements ResultCallback<KSUserEntity>{
	LoginSubmitCallback(LoginSubmitTask task){
		this.task = task;
	}
	private LoginSubmitTask task;


	@Override
	public void finish(Result<KSUserEntity> result) {
		Logger.i(LoginPresenter.TAG, "submitLogin status:" + result.getCode());	
		if (task.presenter.dialogRef.get() == null) {	
			return;
		}
		
		//当登录成功时，修改本地帐号信息  
        if (result.getCode() == 0) {
			LoginDialog dialog = task.presenter.dialogRef.get();
			Resources resources = dialog.getHostContext().getResources(); 
			String success = resources.getString(ResourceHelper.getString(dialog.getSession().getActivity(), "nox_msg_login_success"));
			// A returned user without a telephone gets the nox_msg_login_success_guide text
			// instead of the plain success text.
			if (!DisplayUtils.hasTelephone(result.getObject())) {
				success = resources.getString(ResourceHelper.getString(dialog.getSession().getActivity(), "nox_msg_login_success_guide"));
			}
			dialog.getFormHelper().showSuccess(success, new LoginSuccessCallback(task, result));
		}else if(result.getCode() == 100501 ){
			// Here 100501 does not count as success, unlike NoxLoginCallback, which treats it the
			// same as 0.
			LoginSubmitTask.showCompleteInfoPrompt(task, result );
		}else {
			LoginDialog dialog = task.presenter.dialogRef.get();
			dialog.getFormHelper().showError(result.resolveMessage());
			dialog.getFormHelper().dismiss();
		}
		
	}
}
