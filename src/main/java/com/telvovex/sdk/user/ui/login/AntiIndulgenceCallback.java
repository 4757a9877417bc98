/*
 * Closes the dialog model and hands the logout result to the user controller's deliverPending, but
 * only when the logout reports code 0.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.ui.view.AntiIndulgenceDialog;
import com.miralor.client.entity.KSUserEntity;

final class AntiIndulgenceCallback implements ResultCallback<KSUserEntity> {
	private AntiIndulgenceTask task;
	AntiIndulgenceCallback(AntiIndulgenceTask task){
		this.task= task;
	}
	
	
	@Override
	public void finish(Result<KSUserEntity> result) {
		// Any non-zero code is ignored, so nothing is closed and nothing is delivered.
		if (result.getCode() == 0) {//请求防沉迷成功
			AntiIndulgenceDialog dialog = task.outer.dialogRef.get();
			if(dialog != null){
				// The close is skipped when the dialog is gone, but delivery below still happens.
				dialog.getModel().close();
			}
			task.outer.userController.deliverPending(result);
		}
	}
}
