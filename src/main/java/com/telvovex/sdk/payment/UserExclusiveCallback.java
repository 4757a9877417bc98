package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.listener.ResultListener;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class UserExclusiveCallback implements ResultCallback<KSAppUserExclusiveEntity> {

    private PaymentPresenter service;
    private ResultListener config;

    UserExclusiveCallback(PaymentPresenter service, ResultListener config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppUserExclusiveEntity> response) {
        service.handleUserExclusiveSuccess(response, config);
    }

    @Override
    public void onFailure(Response<KSAppUserExclusiveEntity> response) {
        service.handleExclusiveBalanceFailure(response, config);
    }
}
