package com.telvovex.sdk.user.ui.login;

import android.os.Handler;
import android.os.Looper;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;

import java.lang.ref.WeakReference;

/**
 * AutoLoginPrompt 的 Presenter：检查用户状态后用本地最后保存的账号登录
 */
public final class AutoLoginPresenter {

	static final String TAG = AutoLoginPresenter.class.getName();

	final WeakReference<AutoLoginPrompt> dialogRef;

	final UserModule userController;

	/** 用户资料是否需要完善 */
	boolean needVerify = false;

	final Handler handler = new Handler(Looper.getMainLooper());

	private PageLoader autoLoginTask;

	public AutoLoginPresenter(AutoLoginPrompt prompt) {
		this.dialogRef = new WeakReference<AutoLoginPrompt>(prompt);
		this.userController = (UserModule) ContextRegistry.getContext("user_context");
	}

	/** 开始自动登录 */
	public final void autoLogin() {
		new AutoLoginUserCheckTask(this).execute();
	}

	final PageLoader getAutoLoginTask() {
		if (autoLoginTask == null) {
			autoLoginTask = new AutoLoginTask(this);
		}
		return autoLoginTask;
	}
}
