/*
 * Shows a phone-checking loading message on the input dialog, then asks the user controller to
 * check the phone entity held by the dialog model. FindPassCheckPhoneCallback handles the reply.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

/* FindPassCheckPhoneTask - 测试手机号是否已被注册
 */
final class FindPassCheckPhoneTask extends PageLoader{
	
	FindPassCheckPhoneTask(FindPassInputTelPresenter presenter){
		this.presenter = presenter;
	}
	final FindPassInputTelPresenter presenter;
	
	@Override
	public void execute() {
		// The dialog is used without a null check, so execute() must run only while the dialog is
		// still reachable.
		FindPassInputTelDialog dialog = presenter.dialogRef.get();
		Resources resources = dialog.getParams().getActivity().getResources(); 
		dialog.getToast().showLoading(resources.getString(ResourceHelper.getString(dialog.getParams().getActivity(), "nox_msg_tel_checking")));
		presenter.userController.checkPhone(presenter.dialogRef.get().getModel().getEntity(), new FindPassCheckPhoneCallback(this));	
	}
	
}
