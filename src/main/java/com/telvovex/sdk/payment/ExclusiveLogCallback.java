package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.listener.ResultListener;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

final class ExclusiveLogCallback implements ResultCallback<KSAppUserExclusiveLogEntity> {

    private PaymentPresenter service;
    private ResultListener config;

    ExclusiveLogCallback(PaymentPresenter service, ResultListener config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppUserExclusiveLogEntity> response) {
        service.handleExclusiveLogSuccess(response, config);
    }

    @Override
    public void onFailure(Response<KSAppUserExclusiveLogEntity> response) {
        service.handleExclusiveLogFailure(response, config);
    }
}
