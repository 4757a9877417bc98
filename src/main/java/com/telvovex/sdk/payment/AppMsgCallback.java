package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.listener.ResultListener;
import com.miralor.client.entity.KSAppMsgEntity;

final class AppMsgCallback implements ResultCallback<KSAppMsgEntity> {

    private PaymentPresenter service;
    private ResultListener config;

    AppMsgCallback(PaymentPresenter service, ResultListener config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppMsgEntity> response) {
        service.handleAppMsgSuccess(response, config);
    }

    @Override
    public void onFailure(Response<KSAppMsgEntity> response) {
        service.handleAppMsgFailure(response, config);
    }
}
