package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.listener.ResultListener;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class UserExclusiveStatusCallback implements ResultCallback<KSAppUserExclusiveEntity> {

    private PaymentPresenter service;
    private ResultListener config;

    UserExclusiveStatusCallback(PaymentPresenter service, ResultListener config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppUserExclusiveEntity> response) {
    	service.handleExclusiveStatusSuccess(response, config);
    }

    @Override
    public void onFailure(Response<KSAppUserExclusiveEntity> response) {
    	service.handleExclusiveStatusFailure(response, config);
    }
}
