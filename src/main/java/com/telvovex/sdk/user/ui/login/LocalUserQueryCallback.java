/*
 * Fills the login dialog's saved-account list from the local user query. On code 0 the result's
 * items are stored; on any other code the list is set to null. In both cases the dialog's account
 * list is refreshed, and nothing happens if the dialog is gone.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

final class LocalUserQueryCallback implements ResultCallback<KSUserEntity>{
	private LocalUserQueryTask task;
	LocalUserQueryCallback(LocalUserQueryTask task){
		this.task = task;
	}
	@Override
	public void finish(Result<KSUserEntity> result) {
		Logger.i(LoginPresenter.TAG, "queryLocalUserList status:" + result.getCode());
		if (task.presenter.dialogRef.get() == null) {
			return;
		}
		if (result.getCode() == 0) {//如果返回成功
			List<KSUserEntity> list = result.getItems();
			LoginDialog dialog = task.presenter.dialogRef.get();
			Logger.d(LoginPresenter.TAG, "LoginTask---->loginDialog--hashCode:"+dialog.hashCode() );
			dialog.getUserInfo().setSavedAccounts(list);
			dialog.refreshAccountList();
		}else{
			LoginDialog dialog = task.presenter.dialogRef.get();
			// A failure resets the list to null rather than keeping the previous one.
			dialog.getUserInfo().setSavedAccounts(null);
			dialog.refreshAccountList();
		}
	}
}
