package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.ui.view.AntiIndulgenceDialog;

import java.lang.ref.WeakReference;

/**
 * AntiIndulgenceDialog 的 Presenter
 */
public final class AntiIndulgencePresenter {

	final WeakReference<AntiIndulgenceDialog> dialogRef;

	final UserModule userController;

	public AntiIndulgencePresenter(AntiIndulgenceDialog dialog) {
		this.dialogRef = new WeakReference<AntiIndulgenceDialog>(dialog);
		this.userController = (UserModule) ContextRegistry.getContext("user_context");
	}

	/** 退出：注销当前账号并关闭页面 */
	public final void quit() {
		new AntiIndulgenceTask(this).execute();
	}
}
