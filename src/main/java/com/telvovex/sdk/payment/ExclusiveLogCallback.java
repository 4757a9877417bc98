/*
 * Adapts the user exclusive log request to PaymentPresenter: success goes to
 * onExclusiveDealLogSuccess and failure to onExclusiveDealLogFailure, each with the stored
 * presenter and the caller's config callback.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

final class ExclusiveLogCallback implements ResultCallback<KSAppUserExclusiveLogEntity> {

    private PaymentPresenter service;
    /**
     * The caller's callback is passed through unchanged, so the presenter's static handlers decide
     * what is reported to it.
     */
    private com.telvovex.sdk.config.callback.ResultCallback config;

    ExclusiveLogCallback(PaymentPresenter service, com.telvovex.sdk.config.callback.ResultCallback config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppUserExclusiveLogEntity> response) {
        PaymentPresenter.onExclusiveDealLogSuccess(service, response, config);
    }

    @Override
    public void onFailure(Response<KSAppUserExclusiveLogEntity> response) {
        PaymentPresenter.onExclusiveDealLogFailure(service, response, config);
    }
}
