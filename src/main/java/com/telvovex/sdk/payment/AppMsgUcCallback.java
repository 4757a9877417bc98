package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.listener.ResultListener;
import com.miralor.client.entity.KSAppMsgUcEntity;

final class AppMsgUcCallback implements ResultCallback<KSAppMsgUcEntity> {

    private PaymentPresenter service;
    private ResultListener config;

    AppMsgUcCallback(PaymentPresenter service, ResultListener config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppMsgUcEntity> response) {
        service.handleAppMsgUcSuccess(response, config);
    }

    @Override
    public void onFailure(Response<KSAppMsgUcEntity> response) {
        service.handleAppMsgUcFailure(response, config);
    }
}
