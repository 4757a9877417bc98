/*
 * Adapts the app-message list request to PaymentPresenter: success goes to onAppMsgListSuccess and
 * failure to onAppMsgListFailure, each with the stored presenter and the caller's config callback.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSAppMsgEntity;

final class AppMsgCallback implements ResultCallback<KSAppMsgEntity> {

    private PaymentPresenter service;
    /**
     * The caller's callback is passed through unchanged, so the presenter handler decides what
     * reaches it.
     */
    private com.telvovex.sdk.config.callback.ResultCallback config;

    AppMsgCallback(PaymentPresenter service, com.telvovex.sdk.config.callback.ResultCallback config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppMsgEntity> response) {
        PaymentPresenter.onAppMsgListSuccess(service, response, config);
    }

    @Override
    public void onFailure(Response<KSAppMsgEntity> response) {
        PaymentPresenter.onAppMsgListFailure(service, response, config);
    }
}
