package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.ui.model.RegisterModel;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

import java.lang.ref.WeakReference;

/**
 * RegisterDialog 的 Presenter：手机号注册、用户名注册
 */
public final class ViewController {

	static final String TAG = ViewController.class.getName();

	final WeakReference<RegisterDialog> dialogRef;

	final UserModule userController;

	private PageLoader registerSubmitTask;

	public ViewController(RegisterDialog dialog) {
		this.dialogRef = new WeakReference<RegisterDialog>(dialog);
		this.userController = (UserModule) ContextRegistry.getContext("user_context");
	}

	/** 提交注册：手机号注册先检查手机号是否已注册 */
	public final void showLoading() {
		if (dialogRef.get().getUserController().getType() == RegisterModel.Type.MOBILE) {
			new RegisterCheckPhoneTask(this).execute();
		} else {
			getRegisterSubmitTask().execute();
		}
	}

	/** 发送验证码 */
	public final void requestCode() {
		new RegisterSendCodeTask(this).execute();
	}

	final PageLoader getRegisterSubmitTask() {
		if (registerSubmitTask == null) {
			registerSubmitTask = new RegisterSubmitTask(this);
		}
		return registerSubmitTask;
	}
}
