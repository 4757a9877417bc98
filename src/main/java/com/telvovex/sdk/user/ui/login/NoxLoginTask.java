/*
 * Logs in with the user object already held in the login dialog's user info, passing it to the
 * user controller's loginWithToken; NoxLoginCallback handles the reply.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

/** NoxLoginTask - 使用nox帐号登录
 */
final class NoxLoginTask extends PageLoader<KSUserEntity> {

	NoxLoginTask(LoginPresenter presenter){
		this.presenter = presenter;
	}
	final LoginPresenter presenter;
	
	//获得本地帐号信息，nox登录
	@Override
	public void execute() {
		LoginDialog dialog = presenter.dialogRef.get();
		presenter.userController.loginWithToken(dialog.getUserInfo().getObject(), new NoxLoginCallback(this));
	}
	
}
