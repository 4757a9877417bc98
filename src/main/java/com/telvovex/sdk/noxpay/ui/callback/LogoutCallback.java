/*
 * Handles the logout reply. Only code 0 has any effect: it closes the activity if the fragment
 * still exists, then passes the result to the owner's logout handler.
 */
package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class LogoutCallback implements ResultCallback<KSUserEntity> {

    private LogoutLoader loader;

    LogoutCallback(LogoutLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void finish(Result<KSUserEntity> result) {
        Logger.log(UserCenterController.TAG, "logout status:" + result.getCode());
        // A non-zero code is dropped silently, with no toast, no loadState change and no handler
        // call.
        if (result.getCode() == 0) {
            if (loader.owner.fragmentRef.get() != null) {
                loader.owner.fragmentRef.get().getPresenter().close();
            }
            // This call runs even when the fragment is gone, so the handler learns of the logout
            // whether or not the page is still open.
            loader.owner.logoutHandler.handleResult(result);
        }
    }
}
