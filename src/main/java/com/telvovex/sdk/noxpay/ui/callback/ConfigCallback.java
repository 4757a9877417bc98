/*
 * Handles the reply to the SDK config request. On code 0 it stores the config in the fragment's
 * model, which also writes it to CacheManager, and shows the contacts. Otherwise it toasts the
 * resolved message. It always marks the loader finished and hides progress when the fragment is
 * still present.
 */
package com.telvovex.sdk.noxpay.ui.callback;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.Logger;

final class ConfigCallback implements ResultCallback<NoxConfigEntity> {

    /**
     * Despite its name, this field holds the ConfigLoader whose state bits this callback updates.
     */
    private ConfigLoader presenter;

    ConfigCallback(ConfigLoader loader) {
        this.presenter = loader;
    }

    @Override
    public final void finish(Result<NoxConfigEntity> result) {
        Logger.log(UserCenterController.TAG, "findSDKConfig status:" + result.getCode());
        if (presenter.owner.fragmentRef.get() == null) {
            return;
        }
        presenter.loadState |= presenter.finishedFlag;
        if (result.getCode() == 0) {
            presenter.loadState |= presenter.successFlag;
            presenter.owner.fragmentRef.get().getModel().setConfig(result.getObject());
            presenter.owner.fragmentRef.get().showContacts();
        } else {
            presenter.owner.fragmentRef.get().getToastHelper().show(result.resolveMessage());
        }
        presenter.owner.hideProgress();
    }
}
