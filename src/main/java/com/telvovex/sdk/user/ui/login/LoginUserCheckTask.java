/*
 * Runs the user check before credential login; its callback sets needVerify and then calls
 * proceedAfterCheck(), which runs the presenter's login task.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSUserCheckEntity;

final class LoginUserCheckTask extends PageLoader<KSUserCheckEntity> {

	LoginUserCheckTask(LoginPresenter presenter){
		this.presenter = presenter;
	}
	final LoginPresenter presenter;
	
	@Override
	public void execute() {	//检查用户状态
		presenter.userController.checkUser(new LoginUserCheckCallback(this));
	}
	
	public void proceedAfterCheck() {//根据状态进行登录
		presenter.getLoginTask().execute();
	}
	
}
