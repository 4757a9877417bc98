package com.telvovex.sdk.init;

import android.content.Context;
import android.text.TextUtils;

import com.miralor.client.entity.KSAppEntity;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;

/**
 * SDK 初始化：校验游戏的 appId / appKey，结果码 1005 为成功
 */
public final class InitAgent extends AppContext {
    private boolean initialized = false;

    public InitAgent(AppContext parent, Context context) {
        super(parent, context);
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void init(ResultCallback callback) {
        if (isInitialized()) {
            Result<KSAppEntity> result = new Result<KSAppEntity>(1005);
            result.setObject(getAppEntity());
            callback.finish(result);
        } else {
            initWithApp(getAppEntity(), callback);
        }
    }

    public final void initWithApp(KSAppEntity appEntity, ResultCallback callback) {
        if (appEntity == null || TextUtils.isEmpty(appEntity.getAppId()) || TextUtils.isEmpty(appEntity.getAppKey())) {
            callback.finish(new Result<KSAppEntity>(1006));
            return;
        }
        this.initialized = true;
        Result<KSAppEntity> result = new Result<KSAppEntity>(1005);
        result.setObject(appEntity);
        callback.finish(result);
    }
}
