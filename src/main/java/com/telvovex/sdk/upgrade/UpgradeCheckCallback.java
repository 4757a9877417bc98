/*
 * Turns the server's force-upgrade answer into a Result for the config-layer callback: code 2001
 * when the first item asks for no upgrade, code 0 carrying that item when its versionCode is above
 * the installed app's, and code 2003 for an empty list, a null item, a missing versionCode or a
 * version that is not newer.
 */
package com.telvovex.sdk.upgrade;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.AppUtils;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

import java.util.List;

final class UpgradeCheckCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSAppForceUpgradeEntity> {
    private UpgradeManager manager;
    private ResultCallback listener;

    UpgradeCheckCallback(UpgradeManager manager,
            ResultCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Response<KSAppForceUpgradeEntity> response) {
        List<KSAppForceUpgradeEntity> items = response.getItems();
        // Only the first item is considered.
        if (!items.isEmpty()) {
            KSAppForceUpgradeEntity config = items.get(0);
            if (config == null) {
                onFailure(response);
                return;
            }
            // The no-upgrade check runs before the version check, so that answer wins even when a
            // newer version is listed.
            if (config.getForceUpgrade().intValue() == KSAppForceUpgradeEntity.TYPE_NO_UPGRADE
                    .intValue()) {
                Result<NoxConfigEntity> result = new Result<>();
                result.setCode(2001);
                listener.finish(result);
                return;
            }
            if (config.getVersionCode() == null) {
                onFailure(response);
                return;
            }
            // Example: server versionCode 12 against installed 11 gives code 0 with the entity; 11
            // against 11 falls through to code 2003.
            if (config.getVersionCode()
                    .intValue() > AppUtils.getVersionCode(manager.context)) {
                Result result = new Result<>();
                result.setObject(config);
                result.setCode(0);
                listener.finish(result);
                return;
            }
            onFailure(response);
            return;
        }
        onFailure(response);
    }

    @Override
    public final void onFailure(Response<KSAppForceUpgradeEntity> response) {
        Result<NoxConfigEntity> result = new Result<>();
        result.setCode(2003);
        listener.finish(result);
    }
}
