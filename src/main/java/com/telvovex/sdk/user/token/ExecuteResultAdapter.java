package com.telvovex.sdk.user.token;

import com.telvovex.sdk.common.base.RequestCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class ExecuteResultAdapter implements ResultCallback {
    private RequestCallback callback;

    ExecuteResultAdapter(UserSession session, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void finish(Result<KSUserEntity> result) {
        Response localResponse = new Response(result.getCode());
        if (result.getCode() == 0) {
            this.callback.onSuccess(localResponse);
        } else {
            this.callback.onFailure(localResponse);
        }
    }
}
