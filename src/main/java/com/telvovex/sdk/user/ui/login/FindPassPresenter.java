package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.widget.CodeButton;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

import java.lang.ref.WeakReference;

/**
 * FindPassVerifyDialog 的 Presenter：重发验证码、提交新密码
 */
public final class FindPassPresenter {

	static final String TAG = FindPassPresenter.class.getName();

	final WeakReference<FindPassVerifyDialog> dialogRef;

	final UserModule userController;

	public FindPassPresenter(FindPassVerifyDialog dialog) {
		this.dialogRef = new WeakReference<FindPassVerifyDialog>(dialog);
		this.userController = (UserModule) ContextRegistry.getContext("user_context");
	}

	/** 提交验证码和新密码 */
	public final void resetPassword() {
		new FindPassSubmitTask(this).execute();
	}

	/** 重新发送验证码 */
	public final void requestCode() {
		FindPassVerifyDialog dialog = dialogRef.get();
		userController.sendVerifyCode(dialog.getResetEntity().getUser(), null);
		dialog.setCodeState(CodeButton.CodeButtonState.START);
	}
}
