/*
 * Shows a phone-checking loading message on the register dialog, then asks the user controller to
 * check the entity held by the dialog's own user controller. RegisterCheckPhoneCallback decides
 * whether to submit.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

/* RegisterCheckPhoneTask - 测试手机号是否已被注册
 */
final class RegisterCheckPhoneTask extends PageLoader{

	RegisterCheckPhoneTask(ViewController presenter){
		this.presenter = presenter;
	}
	final ViewController presenter;
	
	@Override
	public void execute() {
		RegisterDialog dialog = presenter.dialogRef.get();
		Resources resources = dialog.getConfig().getActivity().getResources(); 
		presenter.dialogRef.get().getTipHelper().showLoading(resources.getString(ResourceHelper.getString(dialog.getConfig().getActivity(), "nox_msg_tel_checking")));
		// Two controllers are involved: the entity is read from the dialog's controller, but the
		// check goes through the presenter's.
		presenter.userController.checkPhone(presenter.dialogRef.get().getUserController().getUserEntity(), new RegisterCheckPhoneCallback(this));	
	}
	
}
