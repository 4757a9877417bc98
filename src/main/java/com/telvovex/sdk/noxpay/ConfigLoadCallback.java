package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.noxpay.model.ConfigData;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.utils.Logger;

final class ConfigLoadCallback implements ResultCallback<ConfigData> {
    private NoxSdkContext sdkContext;

    ConfigLoadCallback(NoxSdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    @Override
    public final void finish(Result<ConfigData> result) {
        // Code 0 carries the decrypted cloud phone config
        if (result.getCode() == 0 && result.getObject() != null) {
            Logger.info("cloudphoneConfig", "config loaded.");
            UserModule.setLoginConfig(result.getObject().getContent());
        }
    }
}
