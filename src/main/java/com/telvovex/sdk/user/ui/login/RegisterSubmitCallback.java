/*
 * Handles the reply to a registration submit. Codes 0 and 100501 build a CompleteInfoHandler with
 * RegisterHandlerCallback, then show a prompt for non-mobile registration or a success message for
 * mobile registration. Code 100907 shows a register-then-login message that continues through
 * RegisterLoginCallback. Other codes show the error and dismiss the tip helper.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.ui.model.RegisterModel;
import com.telvovex.sdk.user.ui.view.CompleteInfoHandler;
import com.telvovex.sdk.user.ui.view.RegisterDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class RegisterSubmitCallback implements ResultCallback<KSUserEntity> {
	private RegisterSubmitTask task;
	RegisterSubmitCallback(RegisterSubmitTask task){ 
		this.task = task;
	}

	@Override
	public void finish(Result<KSUserEntity> result) {
		Logger.i(ViewController.TAG, "submitRegister status:" + result.getCode());	
		if (task.presenter.dialogRef.get() == null) {
			return;
		}
		   if (result.getCode() == 0 || result.getCode() == 100501) {
				RegisterDialog dialog = task.presenter.dialogRef.get();
				Resources resources = dialog.getConfig().getActivity().getResources(); 
				// The handler reaches only the mobile branch, through RegisterSuccessCallback; the
				// prompt branch gets the task and the result instead.
				final CompleteInfoHandler completeHandler = new CompleteInfoHandler(dialog.getConfig().getActivity());
				completeHandler.setCallback(new RegisterHandlerCallback(task,dialog));//完成信息的处理
				// This is the same type test RegisterSubmitTask used to choose between
				// submitRegister and updateUsernamePassword.
				if (dialog.getUserController().getType() !=RegisterModel.Type.MOBILE) {
					dialog.getTipHelper().showPrompt(new RegisterResultCallback(task, result));
				} else {
					dialog.getTipHelper().showSuccess(resources.getString(ResourceHelper.getString(dialog.getConfig().getActivity(), "nox_msg_register_success")), new RegisterSuccessCallback(task,result,completeHandler));
				}
		}else if(result.getCode() == 100907){//注册并登录执行
        	RegisterDialog dialog = task.presenter.dialogRef.get();
			Resources resources = dialog.getConfig().getActivity().getResources();
			dialog.getTipHelper().showSuccess(resources.getString(ResourceHelper.getString(dialog.getConfig().getActivity(), "nox_msg_register2login")), new RegisterLoginCallback(task));
        }
		else {
			RegisterDialog dialog = task.presenter.dialogRef.get();
			dialog.getTipHelper().showError(result.resolveMessage());
			dialog.getTipHelper().dismiss();
		}
	}
}
