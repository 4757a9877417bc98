/*
 * Handles the result of the token refresh by its code. Code 0 clears needsCompletion and proceeds.
 * Codes 10156 to 10159, 10012 and 10013 show the anti-indulgence dialog. Code 10160 sets
 * needsCompletion and proceeds. Any other code leads to no action.
 */
package com.telvovex.sdk.user.ui.controller;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserModule;
import com.miralor.client.entity.KSUserCheckEntity;

/**
 * 资料检测结果
 */
final class CheckResultListener implements ResultCallback<KSUserCheckEntity> {

    /**
     * 检测回调
     */
    private CheckCallback callback;

    CheckResultListener(CheckCallback checkCallback) {
        callback = checkCallback;
    }

    /**
     * 回调处理
     *
     * @param result 回调参数
     */
    @Override
    public final void finish(Result<KSUserCheckEntity> result) {
        //资料完善成功
        if (result.getCode() == 0) {
            // The flag is written before proceed, so it is already updated when the check-finish
            // loader runs.
            callback.owner.needsCompletion = false;
            callback.proceed();
            //防沉迷
        } else if (result.getCode() == 10156
                || result.getCode() == 10157
                || result.getCode() == 10158
                || result.getCode() == 10159
                || result.getCode() == 10012
                || result.getCode() == 10013) {
            final UserModule userModule = (UserModule) ContextRegistry.getContext("user_context");
            String tips = "";
            // For codes 10156 to 10159 the tips are the result's raw message. For 10012 and 10013
            // they come from resolveMessage instead.
            if (result.getCode() == 10156
                    || result.getCode() == 10157
                    || result.getCode() == 10158
                    || result.getCode() == 10159) {
                tips = result.getMessage();
            } else {
                tips = result.resolveMessage();
            }
            // This branch does not call proceed, so the check flow stops at the anti-indulgence
            // dialog.
            NoxViewLauncher.getInstance().showAntiIndulgence(userModule.getContext(), tips);
            //资料未完善
        } else if (result.getCode() == 10160) {
            // For example, code 10160 sets the flag to true and then continues exactly as the
            // success path does.
            callback.owner.needsCompletion = true;
            callback.proceed();
        }
    }
}
