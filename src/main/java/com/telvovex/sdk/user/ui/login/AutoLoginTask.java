/*
 * A PageLoader whose execute() starts the user controller's auto-login; AutoLoginCallback reads
 * the presenter back through this task.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;

final class AutoLoginTask extends PageLoader{
	AutoLoginTask(AutoLoginPresenter presenter){
		this.presenter = presenter;
	}
	final AutoLoginPresenter presenter;


	@Override
	public void execute() {
		presenter.userController.autoLogin(new AutoLoginCallback(this));
	}
}
