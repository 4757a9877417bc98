/*
 * Receives the force-upgrade check made during init. Code 1914 kills the app's own process. Any
 * other code hands the stored init result to the login callback's original callback, if one was
 * given.
 */
package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

final class ForceUpgradeCallback implements ResultCallback<KSAppForceUpgradeEntity> {
    private InitCallback owner;
    private Result callback;

    ForceUpgradeCallback(InitCallback owner, Result callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void finish(Result<KSAppForceUpgradeEntity> retType) {
        int result = retType.getCode();
        // Code 1914 ends the app's process
        if (result == 1914) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            // A null caller callback is allowed and simply drops the result.
            if (this.owner.loginCallback.callback != null) {
                this.owner.loginCallback.callback.finish(this.callback);
            }
        }
    }
}
