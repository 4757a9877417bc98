/*
 * Turns the result of a request-token refresh into onSuccess or onFailure on the wrapped callback.
 * It chooses onSuccess only for code 0 and passes a new Response built from that code alone.
 */
package com.telvovex.sdk.user.token;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSUserEntity;

final class PostExecuteAdapter implements com.telvovex.sdk.config.callback.ResultCallback<KSUserEntity> {

    private ResultCallback callback;

    PostExecuteAdapter(UserSession session, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void finish(Result<KSUserEntity> resp) {
        Response response = new Response(resp.getCode());
        if (resp.getCode() == 0) {
            this.callback.onSuccess(response);
        } else {
            this.callback.onFailure(response);
        }
    }
}
