/*
 * Adapts the balance request to PaymentPresenter: success goes to onBalanceSuccess and failure to
 * onBalanceFailure, each with the stored presenter and the caller's config callback.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSBalanceEntity;

final class BalanceCallback implements ResultCallback<KSBalanceEntity> {

    private PaymentPresenter service;
    /**
     * The caller's callback is passed through unchanged, so the presenter's static handlers decide
     * what is reported to it.
     */
    private com.telvovex.sdk.config.callback.ResultCallback config;

    BalanceCallback(PaymentPresenter service, com.telvovex.sdk.config.callback.ResultCallback config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSBalanceEntity> loginResponse) {
        PaymentPresenter.onBalanceSuccess(service, loginResponse, config);
    }

    @Override
    public void onFailure(Response<KSBalanceEntity> loginResponse) {
        PaymentPresenter.onBalanceFailure(service, loginResponse, config);
    }
}
