/*
 * Adapts a KSAppMsgUcEntity request to PaymentPresenter: success goes to onAppMsgUcStatusSuccess
 * and failure to onAppMsgUcStatusFailure, each with the stored presenter and the caller's config
 * callback.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSAppMsgUcEntity;

final class AppMsgUcStatusCallback implements ResultCallback<KSAppMsgUcEntity> {

    private PaymentPresenter service;
    /**
     * The caller's callback is passed through unchanged, so the presenter's static handlers decide
     * what is reported to it.
     */
    private com.telvovex.sdk.config.callback.ResultCallback config;

    AppMsgUcStatusCallback(PaymentPresenter service, com.telvovex.sdk.config.callback.ResultCallback config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppMsgUcEntity> response) {
        PaymentPresenter.onAppMsgUcStatusSuccess(service, response, config);
    }

    @Override
    public void onFailure(Response<KSAppMsgUcEntity> response) {
        PaymentPresenter.onAppMsgUcStatusFailure(service, response, config);
    }
}
