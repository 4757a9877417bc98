package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

import java.lang.ref.WeakReference;

/**
 * FindPassInputTelDialog 的 Presenter：检查手机号已注册后发送验证码
 */
public final class FindPassInputTelPresenter {

	static final String TAG = FindPassInputTelPresenter.class.getName();

	final WeakReference<FindPassInputTelDialog> dialogRef;

	final UserModule userController;

	private PageLoader findPassSubmitTask;

	public FindPassInputTelPresenter(FindPassInputTelDialog dialog) {
		this.dialogRef = new WeakReference<FindPassInputTelDialog>(dialog);
		this.userController = (UserModule) ContextRegistry.getContext("user_context");
	}

	/** 提交输入的手机号 */
	public final void submit() {
		new FindPassCheckPhoneTask(this).execute();
	}

	/** 载入 SDK 配置中的联系方式 */
	public final void loadHint() {
		new SdkConfigTask(this).execute();
	}

	final PageLoader getFindPassSubmitTask() {
		if (findPassSubmitTask == null) {
			findPassSubmitTask = new FindPassSendCodeTask(this);
		}
		return findPassSubmitTask;
	}
}
