/*
 * Bridges a finish-style result back to an onSuccess/onFailure callback. Code 0 calls onSuccess
 * and any other code calls onFailure, each with a new Response built from just that code.
 */
package com.telvovex.sdk.user.token;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSUserEntity;

final class ExecuteResultAdapter implements com.telvovex.sdk.config.callback.ResultCallback<KSUserEntity> {
    private ResultCallback callback;

    ExecuteResultAdapter(UserSession session, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void finish(Result<KSUserEntity> result) {
        Response response = new Response(result.getCode());
        if (result.getCode() == 0) {
            this.callback.onSuccess(response);
        } else {
            this.callback.onFailure(response);
        }
    }
}
