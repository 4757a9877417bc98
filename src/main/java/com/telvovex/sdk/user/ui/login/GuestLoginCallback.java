/*
 * Completes guest account creation. On code 0 the returned user object is stored in the dialog's
 * user info and the presenter's post-login task runs; otherwise the error is shown and the form
 * helper is dismissed.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class GuestLoginCallback implements ResultCallback<KSUserEntity> {
	
	GuestLoginCallback(GuestLoginTask task){
		this.task = task;
	}
	private GuestLoginTask task;

	@Override
	public void finish(Result<KSUserEntity> result) {
		Logger.i(LoginPresenter.TAG, "createGuest status:" + result.getCode());	
		// A result that arrives after the dialog is gone is ignored.
		if (task.presenter.dialogRef.get() == null) {
			return;
		}
		//游客登录成功
		if (result.getCode() == 0) {//将返回的的登录信息放入缓存结构中
			LoginDialog dialog = task.presenter.dialogRef.get();
			dialog.getUserInfo().setObject(result.getObject());
			task.presenter.getPostLoginTask().execute();
			
		} else {
			LoginDialog dialog = task.presenter.dialogRef.get();
			dialog.getFormHelper().showError(result.resolveMessage());
			dialog.getFormHelper().dismiss();
		}
	}
}
