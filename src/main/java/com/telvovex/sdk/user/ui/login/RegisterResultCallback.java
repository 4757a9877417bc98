package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.callback.Callback;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.controller.BindTelController;
import com.telvovex.sdk.user.ui.view.RegisterDialog;
import com.miralor.client.entity.KSUserEntity;

/** 用户名注册成功：交出登录结果并显示绑定手机号引导
 */
final class RegisterResultCallback implements Callback {
	private RegisterSubmitTask task;
	private Result<KSUserEntity> result;

	RegisterResultCallback(RegisterSubmitTask task, Result<KSUserEntity> result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {
		RegisterDialog dialog = task.presenter.dialogRef.get();
		if (dialog == null) {
			return;
		}
		NoxActivity activity = dialog.getConfig().getActivity();
		activity.setResult(result);
		BindTelController.create(activity).showBindTelGuide(dialog, result);
	}
}
