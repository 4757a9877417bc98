package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppEntity;

final class InitCallback implements ResultCallback<KSAppEntity> {
    final LoginCallback loginCallback;

    InitCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public final void finish(Result<KSAppEntity> result) {
        this.loginCallback.sdkContext.loaderContext.checkVersion();
        // The init result is handed on once the upgrade check is done
        this.loginCallback.sdkContext.upgradeContext.checkUpgrade(new ForceUpgradeCallback(this, result));
    }
}
