/*
 * Submits registration data held by the register dialog's own user controller. After a submitting
 * loading message, mobile-type registration goes to submitRegister and any other type goes to
 * updateUsernamePassword. Both paths share RegisterSubmitCallback.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.ui.model.RegisterModel;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

/** RegisterSubmitTask - 提交注册信息
 */
final class RegisterSubmitTask extends PageLoader {

	RegisterSubmitTask(ViewController presenter){
		this.presenter = presenter;
	}
	final ViewController presenter;
	
	@Override
	public void execute() {
		RegisterDialog dialog = presenter.dialogRef.get();
		Resources resources = dialog.getConfig().getActivity().getResources(); 
		dialog.getTipHelper().showLoading(resources.getString(ResourceHelper.getString(presenter.dialogRef.get().getConfig().getActivity(), "nox_msg_submiting")));
		if (presenter.dialogRef.get().getUserController().getType() == RegisterModel.Type.MOBILE) {//手机号注册
			presenter.userController.submitRegister(presenter.dialogRef.get().getUserController().getUserEntity(), createCallback());
		} else {//账号注册
			presenter.userController.updateUsernamePassword(presenter.dialogRef.get().getUserController().getUserEntity(), createCallback());
		}
	}

	/**
	 * Each call returns a new callback bound to this task, and the callback reaches the presenter
	 * through it.
	 */
	private ResultCallback createCallback() {
		return new RegisterSubmitCallback(this);
	}
	
}
