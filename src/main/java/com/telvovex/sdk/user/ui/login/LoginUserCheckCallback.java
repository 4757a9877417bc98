/*
 * Handles the result of a user check during login in the same way as AutoLoginUserCheckCallback
 * for code 0, code 10160 and the six message codes. On any other code it shows the resolved error
 * in the dialog form and then dismisses the form.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserCheckEntity;

final class LoginUserCheckCallback implements ResultCallback<KSUserCheckEntity>{
	
	LoginUserCheckCallback(LoginUserCheckTask task){
		this.task = task;
	}
	private LoginUserCheckTask task;

	@Override
	public void finish(Result<KSUserCheckEntity> result) {
		if (result.getCode() == 0) {
			task.presenter.needVerify = false;
			task.proceedAfterCheck();
		}else if(result.getCode() == 10156 || result.getCode() == 10157 
				||result.getCode() == 10158 || result.getCode() == 10159  ||
				result.getCode() == 10012 || result.getCode() == 10013){
			String Message = result.getCode() == 10156 || result.getCode() == 10157 
					||result.getCode() == 10158 || result.getCode() == 10159  ? result.getMessage() : result.resolveMessage();
				NoxViewLauncher.getInstance().showAntiIndulgence(task.presenter.userController.getContext(), Message);
		}
		else if(result.getCode() == 10160){
			task.presenter.needVerify = true;
			task.proceedAfterCheck();
		}else {
			// Assumes dialogRef still holds the dialog when this callback runs; the error is shown
			// before the form is dismissed.
			task.presenter.dialogRef.get().getFormHelper().showError(result.resolveMessage());
			task.presenter.dialogRef.get().getFormHelper().dismiss();
		}
		
	}

}
