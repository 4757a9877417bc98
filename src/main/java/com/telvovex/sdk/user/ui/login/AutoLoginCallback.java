/*
 * Finishes an auto-login attempt. On success it swaps the presenter's dialog for a short success
 * prompt naming the user, then schedules AutoLoginPromptCallback on the presenter's handler after
 * a delay read from resources. On failure it switches the dialog model to the manual login view.
 * Results are dropped when the dialog is gone or the user has already switched accounts.
 */
package com.telvovex.sdk.user.ui.login;

import android.app.DialogFragment;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.share.ui.widget.prompt.WeakSuccessPrompt;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class AutoLoginCallback implements ResultCallback<KSUserEntity> {
	private AutoLoginTask task;
	
	AutoLoginCallback(AutoLoginTask task){
		this.task = task;
	}
	
	@Override
	public void finish(Result<KSUserEntity> result) {
		Logger.i(AutoLoginPresenter.TAG, "autoLogin status:" + result.getCode());	
		// The result arrives asynchronously and every later step reads the dialog again, so a
		// missing dialog ends the handling here.
		if (task.presenter.dialogRef.get() == null) {
			return;
		}
		if(task.presenter.dialogRef.get().isSwitched()){//检查是否在自动登录时点击了切换账号
			return;
		}
        if (result.getCode() == 0) {//自动登录成功
        	NoxActivity activity = task.presenter.dialogRef.get().getModel().getActivity();
        	if (activity != null) {
	        	// The user name shown comes from the dialog's account info, not from the result
	        	// object.
	        	KSUserEntity userEntity = task.presenter.dialogRef.get().getAccountInfo().getUser();
        		WeakSuccessPrompt promptDialog = WeakSuccessPrompt.newInstance(activity);
        		promptDialog.setSuccessText(userEntity.getUserName()+ activity.getResources().getString(ResourceHelper.getString(activity, "nox_msg_autologin_success")));
	        	FragmentNavigator.swapDialog(activity, (DialogFragment) task.presenter.dialogRef.get(), promptDialog);//切换自动登录成功的提示
	        	// The delay passed to postDelayed is in milliseconds and is read from the integer
	        	// resource named nox_prompt_delay_time_success.
	        	task.presenter.handler.postDelayed(new AutoLoginPromptCallback(task, activity, result) , activity.getResources().getInteger(ResourceHelper.getInteger(activity, "nox_prompt_delay_time_success")));
        	}
        } else {
        	task.presenter.dialogRef.get().getModel().switchLogin();//自动登录失败
        }
	}

}
