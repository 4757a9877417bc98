package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

class SwitchAccountCallable$1 implements ResultCallback<KSUserEntity> {
    private ResultCallback callback;

    SwitchAccountCallable$1(SwitchAccountCallable callable, KSUserEntity entity, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void finish(Result<KSUserEntity> result) {
        this.callback.finish(result);
    }
}
