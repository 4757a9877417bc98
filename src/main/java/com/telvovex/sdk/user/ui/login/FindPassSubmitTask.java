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
		FindPassVerifyDialog dialog = (FindPassVerifyDialog) presenter.dialogRef.get();
		Resources resources = dialog.getModel().getContext().getResources(); 
		dialog.getFormHelper().showLoading(resources.getString(ResourceHelper.getString(dialog.getModel().getContext(), "nox_msg_submiting")));		
		FindPassVerifyDialog dialog1 = (FindPassVerifyDialog) presenter.dialogRef.get();
		presenter.userController.resetPassword(dialog1.getResetEntity().getTelephone(), new FindPassSubmitListener(this));
	}
}
