package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppMsgUcEntity;

final class MsgUcReadCallback implements ResultCallback<KSAppMsgUcEntity> {

    private WealthContext context;

    MsgUcReadCallback(WealthContext context) {
        this.context = context;
    }

    @Override
    public final void finish(Result<KSAppMsgUcEntity> result) {
        Logger.log("NoxWealthContext", "markMsgRead status:" + result.getCode());
    }
}
