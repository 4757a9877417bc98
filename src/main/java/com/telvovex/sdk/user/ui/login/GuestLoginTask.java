/*
 * Shows a logging-in loading message on the login dialog and asks the user controller to create a
 * guest account. GuestLoginCallback handles the result.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

/** GuestLoginTask - 使用Guest身份登录
 */
final class GuestLoginTask extends PageLoader<KSUserEntity> {

	GuestLoginTask(LoginPresenter presenter){
		this.presenter = presenter;
	}
	final LoginPresenter presenter;
	
	@Override
	public void execute() {//显示正在游客登录的提示
		LoginDialog dialog = presenter.dialogRef.get();
		// Resources come from the host context, while the string id is resolved against the
		// session's activity.
		Resources resources = dialog.getHostContext().getResources(); 
		dialog.getFormHelper().showLoading(resources.getString(ResourceHelper.getString(dialog.getSession().getActivity(), "nox_msg_logining")));
		presenter.userController.createGuest(new GuestLoginCallback(this));
	}
	
}
