/*
 * Shows a submitting loading message on the verify dialog, then passes the reset entity's user to
 * the user controller's findPassword. FindPassSubmitListener receives the outcome.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

/**FindPassSubmitTask - 提交重置密码
 */
final class FindPassSubmitTask extends PageLoader {

	FindPassSubmitTask(FindPassPresenter presenter){
		this.presenter = presenter;
	}
	final FindPassPresenter presenter;
	
	@Override
	public void execute() {
		// 提交验证码判断是否正确
		FindPassVerifyDialog dialog = presenter.dialogRef.get();
		Resources resources = dialog.getSession().getActivity().getResources(); 
		dialog.getFormHelper().showLoading(resources.getString(ResourceHelper.getString(dialog.getSession().getActivity(), "nox_msg_submiting")));		
		FindPassVerifyDialog dialog1 = presenter.dialogRef.get();
		// The user submitted is whatever the dialog's reset entity holds at the moment execute()
		// runs.
		presenter.userController.findPassword(dialog1.getResetEntity().getUser(), new FindPassSubmitListener(this));
	}
}
