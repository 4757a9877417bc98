package com.telvovex.sdk.user.token;

import com.telvovex.sdk.common.base.RequestCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class PostExecuteAdapter implements ResultCallback {

    private RequestCallback callback;

    PostExecuteAdapter(UserSession session, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void finish(Result<KSUserEntity> resp) {
        Response localResponse = new Response(resp.getCode());
        if (resp.getCode() == 0) {
            this.callback.onSuccess(localResponse);
        } else {
            this.callback.onFailure(localResponse);
        }
    }
}
