package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.listener.PromptCallback;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.controller.BindTelController;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

/** 登录成功提示之后：没有绑定手机时显示绑定引导，否则交出登录结果并关闭页面
 */
final class LoginSuccessCallback implements PromptCallback {
	private LoginSubmitTask task;
	private Result<KSUserEntity> result;

	LoginSuccessCallback(LoginSubmitTask task, Result<KSUserEntity> result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {
		LoginDialog dialog = task.presenter.dialogRef.get();
		if (dialog == null) {
			return;
		}
		NoxActivity activity = dialog.getNoxActivity();
		activity.setResult(result);
		if (!DisplayUtils.hasTelephone(result.getObject())) {
			BindTelController.create(activity).showBindTelGuide(dialog, result);
		} else {
			activity.finish();
		}
	}
}
