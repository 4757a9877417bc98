package com.telvovex.sdk.upgrade.check;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.upgrade.UpgradeController;
import com.telvovex.sdk.upgrade.request.ForceUpgradeRequest;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

/**
 * 向服务器查询应用的升级信息
 */
public final class UpgradeChecker {
    private UpgradeController controller;

    public UpgradeChecker(UpgradeController controller) {
        this.controller = controller;
    }

    public final void check(KSAppForceUpgradeEntity entity,
            ResultCallback<KSAppForceUpgradeEntity> callback) {
        ForceUpgradeRequest request = ForceUpgradeRequest.create(controller);
        request.registerCallback(callback);
        RequestParams params = new RequestParams();
        params.setEntity(entity);
        request.executeOnExecutor(NoxRequestTask.getThreadPool(), params);
    }
}
