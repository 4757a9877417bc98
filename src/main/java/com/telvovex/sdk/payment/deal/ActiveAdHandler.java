package com.telvovex.sdk.payment.deal;

import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.payment.LoaderContext;
import com.telvovex.sdk.payment.api.ActiveUcAd;
import com.telvovex.sdk.user.token.UserSession;
import com.miralor.client.entity.KSAppActiveUcAdEntity;

/**
 * 用户中心的活动广告
 */
public final class ActiveAdHandler extends BaseManager<LoaderContext> {

    public ActiveAdHandler(LoaderContext appContext) {
        super(appContext);
        submit(UserSession.getInstance(appContext));
    }

    public final void load(ResultCallback<KSAppActiveUcAdEntity> resultCallback) {
        submit(ActiveUcAd.create(appContext), null, resultCallback);
    }
}
