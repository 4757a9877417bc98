/*
 * Adapts the KSAppMsgUcEntity list request to PaymentPresenter: success goes to
 * onAppMsgUcListSuccess and failure to onAppMsgUcListFailure, each with the stored presenter and
 * the caller's config callback.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSAppMsgUcEntity;

final class AppMsgUcCallback implements ResultCallback<KSAppMsgUcEntity> {

    private PaymentPresenter service;
    /**
     * The caller's callback is passed through unchanged, so the presenter's static handlers decide
     * what is reported to it.
     */
    private com.telvovex.sdk.config.callback.ResultCallback config;

    AppMsgUcCallback(PaymentPresenter service, com.telvovex.sdk.config.callback.ResultCallback config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppMsgUcEntity> response) {
        PaymentPresenter.onAppMsgUcListSuccess(service, response, config);
    }

    @Override
    public void onFailure(Response<KSAppMsgUcEntity> response) {
        PaymentPresenter.onAppMsgUcListFailure(service, response, config);
    }
}
