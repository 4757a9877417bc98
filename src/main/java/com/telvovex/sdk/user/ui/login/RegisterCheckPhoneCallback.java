/*
 * Handles the phone check before registration. Code 1491 lets registration go on: the pending
 * prompt is dismissed after a delay and the presenter's register submit task runs. Every other
 * code shows an error and dismisses the tip helper. Code 1490 first gets the nox_error_tel_exist
 * text.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.ui.view.RegisterDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class RegisterCheckPhoneCallback implements ResultCallback<KSUserEntity>{
	private RegisterCheckPhoneTask task;
	RegisterCheckPhoneCallback(RegisterCheckPhoneTask task){ 
		this.task = task;
	}

	@Override
	public void finish(Result<KSUserEntity> result) {
		Logger.i(ViewController.TAG, "checkPhoneExist:" + result.getCode());	
		if (task.presenter.dialogRef.get() == null) {
			return;
		}
		Resources resources = task.presenter.dialogRef.get().getConfig().getActivity().getResources();
        // The codes are read the opposite way from FindPassCheckPhoneCallback, where 1490 is the
        // code that proceeds.
        if (result.getCode() == 1491) {
			RegisterDialog dialog = task.presenter.dialogRef.get();
			dialog.getTipHelper().prompt.delayDismiss();
			task.presenter.getRegisterSubmitTask().execute();
			return;
        }
        if (result.getCode() == 1490) {
        	result.setMessage(resources.getString(ResourceHelper.getString(task.presenter.dialogRef.get().getConfig().getActivity(), "nox_error_tel_exist")));
		}
        RegisterDialog dialog = task.presenter.dialogRef.get();
		dialog.getTipHelper().showError(result.resolveMessage());
        dialog.getTipHelper().dismiss();

	}
}
