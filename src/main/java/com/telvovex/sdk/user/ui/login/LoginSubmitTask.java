/*
 * Starts a credential login. execute() shows a logging-in loading message and sends the dialog's
 * user info to the user controller's loginUser, with LoginSubmitCallback receiving the reply. The
 * static showCompleteInfoPrompt() is the branch that callback takes for code 100501.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

/**LoginSubmitTask - 登录提交至服务器后显示结果并执行正式登录
 */
final class LoginSubmitTask extends PageLoader<KSUserEntity> {
	LoginSubmitTask(LoginPresenter presenter){
		this.presenter = presenter;
	}
	final LoginPresenter presenter;
	
	// 将结果交给页面并弹出补全信息的提示
	static void showCompleteInfoPrompt(LoginSubmitTask task, Result result) {
		// The result is set on the activity before the prompt appears, so it is already in place
		// whichever way the user answers.
		task.presenter.dialogRef.get().getNoxActivity().setResult(result);
		task.presenter.dialogRef.get().getFormHelper().showPrompt(new LoginPromptCallback(task, result));
	}
	
	@Override
	public void execute() {
		LoginDialog dialog = presenter.dialogRef.get();
		Resources resources = dialog.getHostContext().getResources(); 
		dialog.getFormHelper().showLoading(resources.getString(ResourceHelper.getString(dialog.getSession().getActivity(), "nox_msg_logining")));
		LoginDialog dlg = presenter.dialogRef.get();
		presenter.userController.loginUser(dlg.getUserInfo().getUser(), new LoginSubmitCallback(this));
	}
	
}
