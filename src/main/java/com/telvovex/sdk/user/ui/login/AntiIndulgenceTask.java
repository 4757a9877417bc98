/*
 * A PageLoader whose execute() asks the presenter's user controller to log out, with
 * AntiIndulgenceCallback receiving the result.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;

final class AntiIndulgenceTask extends PageLoader{
	final AntiIndulgencePresenter outer; 
	AntiIndulgenceTask(AntiIndulgencePresenter outer){
		this.outer = outer;
	}

	@Override
	public void execute() {
		outer.userController.logout(new AntiIndulgenceCallback(this));
	}
}
