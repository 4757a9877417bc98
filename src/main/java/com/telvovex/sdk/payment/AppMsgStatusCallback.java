package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.listener.ResultListener;
import com.miralor.client.entity.KSAppMsgEntity;

final class AppMsgStatusCallback implements ResultCallback<KSAppMsgEntity> {

    private PaymentPresenter service;
    private ResultListener config;

    AppMsgStatusCallback(PaymentPresenter service, ResultListener config) {
        super();
        this.service = service;
        this.config = config;
    }

    @Override
    public void onSuccess(Response<KSAppMsgEntity> response) {
        service.handleAppMsgStatusSuccess(response, config);
    }

    @Override
    public void onFailure(Response<KSAppMsgEntity> response) {
        service.handleAppMsgStatusFailure(response, config);
    }
}
