package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import java.lang.ref.WeakReference;

/**
 * LoginDialog 的 Presenter：账号登录、游客登录、本地账号列表
 */
public final class LoginPresenter {

	static final String TAG = LoginPresenter.class.getName();

	final WeakReference<LoginDialog> dialogRef;

	final UserModule userController;

	/** 用户资料是否需要完善 */
	boolean needVerify = false;

	private PageLoader loginTask;

	private PageLoader postLoginTask;

	public LoginPresenter(LoginDialog dialog) {
		this.dialogRef = new WeakReference<LoginDialog>(dialog);
		this.userController = (UserModule) ContextRegistry.getContext("user_context");
	}

	/** 检查用户状态后用输入的账号登录 */
	public final void login() {
		new LoginUserCheckTask(this).execute();
	}

	/** 游客登录 */
	public final void fastPlay() {
		new GuestLoginTask(this).execute();
	}

	/** 载入本地账号 */
	public final void loadAccounts() {
		new LoginResultListener(this).execute();
		new LocalUserQueryTask(this).execute();
	}

	final PageLoader getLoginTask() {
		if (loginTask == null) {
			loginTask = new LoginSubmitTask(this);
		}
		return loginTask;
	}

	final PageLoader getPostLoginTask() {
		if (postLoginTask == null) {
			postLoginTask = new NoxLoginTask(this);
		}
		return postLoginTask;
	}
}
