/*
 * Receives the result of SDK initialization from UserModule.initSdk. Code 1005 counts as success
 * and starts a session through InitLoginCallback, while any other code ends the waiting operation
 * with code 1103.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppEntity;

final class InitFinishCallback implements ResultCallback<KSAppEntity> {

    /**
     * Read directly by InitLoginCallback, which holds this object as its parent.
     */
    final UserModule owner;
    final ResultCallback callback;

    InitFinishCallback(UserModule owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void finish(Result<KSAppEntity> result) {
        if (result.getCode() == 1005) {
            owner.userApi.startSession(new InitLoginCallback(this));
        } else {
            Result<?> r = new Result(1103);
            owner.notifyResult(callback, r);
        }
    }
}
