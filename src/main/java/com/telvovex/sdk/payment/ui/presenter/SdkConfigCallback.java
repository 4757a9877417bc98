/*
 * Handles the SDK config reply for SdkConfigLoader. The done bit is always set. On success the
 * success bit is set too, the config entity is stored in the model and the view updates itself
 * from it through updateByConfig(). Failure shows the error, and both paths end in a presenter
 * refresh.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.Logger;

final class SdkConfigCallback implements ResultCallback<NoxConfigEntity> {
    private SdkConfigLoader task;

    SdkConfigCallback(SdkConfigLoader task) {
        this.task = task;
    }

    @Override
    public void finish(Result<NoxConfigEntity> result) {
        Logger.info(ConsumePresenter.tag, "findSDKConfig status:" + result.getCode());
        if (task.presenter.view.get() == null) {
            return;
        }
        task.state |= task.requestDoneFlag;
        if (result.getCode() == 0) {
            task.state |= task.successFlag;
            task.presenter.view.get().getModel().setConfigEntity(result.getObject());
            task.presenter.view.get().updateByConfig();
        } else {
            task.presenter.view.get().getLoader().showError(result.resolveMessage());
        }
        task.presenter.refresh();
    }
}
