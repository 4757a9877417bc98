package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.listener.ResultListener;
import com.miralor.client.entity.KSBalanceEntity;

final class BalanceCallback implements ResultCallback<KSBalanceEntity> {

    private PaymentPresenter service;
    private ResultListener config;

    BalanceCallback(PaymentPresenter service, ResultListener config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSBalanceEntity> loginResponse) {
        service.handleBalanceSuccess(loginResponse, config);
    }

    @Override
    public void onFailure(Response<KSBalanceEntity> loginResponse) {
        service.handleBalanceFailure(loginResponse, config);
    }
}
