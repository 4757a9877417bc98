/*
 * Handles the phone check for password recovery. Code 1490 lets the flow go on: the presenter's
 * submit task runs and a prompt answered through FindPassNextCallback is shown. Every other code
 * shows an error and dismisses the toast. Code 1491 first gets the nox_error_tel_no_exist text.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class FindPassCheckPhoneCallback implements ResultCallback<KSUserEntity>{
	private FindPassCheckPhoneTask task;
	FindPassCheckPhoneCallback(FindPassCheckPhoneTask task){ 
		this.task = task;
	}

	@Override
	public void finish(Result<KSUserEntity> result) {
		Logger.i(FindPassInputTelPresenter.TAG, "checkPhoneExist:" + result.getCode());	
		if (task.presenter.dialogRef.get() == null) {
			return;
		}
		Resources resources = task.presenter.dialogRef.get().getParams().getActivity().getResources(); 
		// Registration reads these codes the other way round, since there 1491 is the code that
		// proceeds.
		if (result.getCode() == 1490) {
			FindPassInputTelDialog dialog_en = task.presenter.dialogRef.get();
			task.presenter.getFindPassSubmitTask().execute();
			dialog_en.getToast().showPrompt(new FindPassNextCallback(task));
			return;
        }
		if(result.getCode()== 1491){
			// The message is replaced before the shared error path below reads it through
			// resolveMessage().
			result.setMessage(resources.getString(ResourceHelper.getString(task.presenter.dialogRef.get().getParams().getActivity(), "nox_error_tel_no_exist")));
		}
		FindPassInputTelDialog dialog_un = task.presenter.dialogRef.get();
        dialog_un.getToast().showError(result.resolveMessage());
		dialog_un.getToast().dismiss();
	}
}
