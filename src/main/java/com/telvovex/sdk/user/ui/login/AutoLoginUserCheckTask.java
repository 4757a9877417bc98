/*
 * Runs the user check before auto-login; the callback sets needVerify and then calls
 * proceedAfterCheck(), which runs the presenter's auto-login task.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSUserCheckEntity;

final class AutoLoginUserCheckTask extends PageLoader<KSUserCheckEntity> {

	AutoLoginUserCheckTask(AutoLoginPresenter presenter){
		this.presenter = presenter;
	}
	final AutoLoginPresenter presenter;
	
	@Override
	public void execute() {			//检查用户状态
		presenter.userController.checkUser(new AutoLoginUserCheckCallback(this));
	}
	
	public void proceedAfterCheck() {//进行登录
		presenter.getAutoLoginTask().execute();		
	}
	
}
