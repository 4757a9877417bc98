/*
 * Handles the reply to the user profile request. On code 0 it stores the user in the fragment's
 * model, which also writes a non-null user to CacheManager, and shows the user info. Otherwise it
 * toasts the resolved message. Both branches set finishedFlag and hide the progress indicator, but
 * only success sets successFlag.
 */
package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class UserProfileCallback implements ResultCallback<KSUserEntity> {

    private UserProfileLoader loader;

    UserProfileCallback(UserProfileLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void finish(Result<KSUserEntity> result) {
        Logger.log(UserCenterController.TAG, "userProfile status:" + result.getCode());
        if (loader.owner.fragmentRef.get() == null) {
            // This is the only callback here that logs when the fragment is gone before returning;
            // loadState and the progress indicator are left untouched.
            Logger.log(UserCenterController.TAG, "dialog is null");
            return;
        }
        if (result.getCode() == 0) {
            loader.loadState |= loader.finishedFlag;
            loader.loadState |= loader.successFlag;

            KSUserEntity entity = result.getObject();
            loader.owner.fragmentRef.get().getModel().setUser(entity);
            loader.owner.fragmentRef.get().showUserInfo();
            loader.owner.hideProgress();

        } else {
            loader.loadState |= loader.finishedFlag;
            loader.owner.fragmentRef.get().getToastHelper().show(result.resolveMessage());
            loader.owner.hideProgress();
        }
    }
}
