/*
 * Runs on its own thread to delete the stored user record by uid. It reports the outcome to an
 * optional callback as a Result: code 1132 when the store returns -1, otherwise code 0.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class BindTelUpdateThread extends Thread {
    private UserController manager;
    private KSUserEntity entity;
    private ResultCallback callback;

    BindTelUpdateThread(UserController manager, KSUserEntity user ,ResultCallback callback) {
        this.manager = manager;
        this.entity = user;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int result = this.manager.userStore.deleteUser(entity.getUid());
        Logger.debug("dbhelper", "submitBindTel update user,result:" + result);
        Result<NoxConfigEntity> resp = new Result<>(0);
        // Only -1 counts as failure; any other return value, including 0, is reported as code 0.
        if (result == -1) {
            resp = new Result<>(1132);
        }
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.finish(resp);
        }

    }
}
