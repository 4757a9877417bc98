package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

/* FindPassCheckPhoneTask - 测试手机号是否已被注册
 */
final class FindPassCheckPhoneTask extends PageLoader{
	
	FindPassCheckPhoneTask(FindPassInputPresenter presenter){
		this.presenter = presenter;
	}
	final FindPassInputPresenter presenter;
	
	@Override
	public void execute() {
		FindPassInputTelDialog dialog = (FindPassInputTelDialog) presenter.dialogRef.get();
		Resources resources = dialog.getParams().getHostContext().getResources(); 
		dialog.getToast().showLoading(resources.getString(ResourceHelper.getString(dialog.getParams().getHostContext(), "nox_msg_tel_checking")));
		presenter.userController.checkPhoneExist(((FindPassInputTelDialog) presenter.dialogRef.get()).getModel().getTelephone(), new FindPassCheckPhoneCallback(this));	
	}
	
}
