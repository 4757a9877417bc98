/*
 * A PageLoader whose execute() asks the user controller for locally saved users, passing
 * LocalUserQueryCallback to fill the dialog.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;

final class  LocalUserQueryTask extends PageLoader{

	LocalUserQueryTask(LoginPresenter presenter){
		this.presenter = presenter;
	}
	final LoginPresenter presenter;
	
	@Override
	public void execute() {		//查询本地帐号列表
		presenter.userController.queryUsers(new LocalUserQueryCallback(this));
	}
}
