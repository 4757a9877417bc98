/*
 * Receives the upgrade check result. When the code is 0 and the entity has a non-null upgrade URL
 * it stores the entity on the controller and shows the upgrade page with an UpgradeDialogCallback
 * built on this object, without calling the caller's listener here; any other result goes straight
 * to that listener.
 */
package com.telvovex.sdk.upgrade;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

final class UpgradeFinishCallback implements ResultCallback<KSAppForceUpgradeEntity> {
    private UpgradeController controller;
    final ResultCallback listener;

    UpgradeFinishCallback(UpgradeController controller, ResultCallback resultCallback) {
        this.controller = controller;
        this.listener = resultCallback;
    }

    @Override
    public final void finish(Result<KSAppForceUpgradeEntity> result) {
        KSAppForceUpgradeEntity entity = result.getObject();
        boolean needUpgrade = false;
        if (result.getCode() == 0 && entity != null) {
            String url = entity.getUpgradeUrl();
            if (url != null) {
                needUpgrade = true;
            }
        }
        if (needUpgrade) {
            controller.setUpgradeEntity(entity);
            NoxViewLauncher.getInstance()
                    .showUpgrade(controller.getContext(), entity, new UpgradeDialogCallback(this));
            return;
        }
        // The raw cast passes the typed result to the untyped listener.
        listener.finish((Result) result);
    }
}
