/*
 * Adapts a user exclusive request to PaymentPresenter: success goes to
 * onExclusiveBalanceListSuccess and failure to onExclusiveBalanceListFailure, each with the stored
 * presenter and the caller's config callback.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class UserExclusiveStatusCallback implements ResultCallback<KSAppUserExclusiveEntity> {

    private PaymentPresenter service;
    /**
     * The caller's callback is passed through unchanged, so the presenter's static handlers decide
     * what is reported to it.
     */
    private com.telvovex.sdk.config.callback.ResultCallback config;

    UserExclusiveStatusCallback(PaymentPresenter service, com.telvovex.sdk.config.callback.ResultCallback config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppUserExclusiveEntity> response) {
    	PaymentPresenter.onExclusiveBalanceListSuccess(service, response, config);
    }

    @Override
    public void onFailure(Response<KSAppUserExclusiveEntity> response) {
    	PaymentPresenter.onExclusiveBalanceListFailure(service, response, config);
    }
}
