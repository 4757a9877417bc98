package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.plugin.utils.PluginUtils;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * Receives the login result at the end of an account switch, converts it with copyNoxEventToExport
 * and reports it to the switch's login listener. It then sends a switch-account point log with
 * SUCCESS status and tracks a "nox_switch_account" event with "success"; both steps run whatever
 * the result code is.
 */
class SwitchAccountCallable$3$1 implements ResultCallback<KSUserEntity> {
    private SwitchAccountCallable$3 parent;

    SwitchAccountCallable$3$1(SwitchAccountCallable$3 outer)
    {
        this.parent = outer;
    }

    @Override
    public void finish(Result<KSUserEntity> result) {
        this.parent.callable.pluginContext.getUserContext();
        this.parent.callable.loginListener.finish(PluginUtils.copyNoxEventToExport(result, com.miralor.client.entity.KSUserEntity.class));

        this.parent.callable.pointLogger.send(this.parent.callable.pointLogger.newActionEntity(PointLogBuilder.ActionType.SWITCH_ACCOUNT, KSPointLogEntity.NoxActionStatus.SUCCESS, ""));
        this.parent.callable.analytics.trackEvent("nox_switch_account", "success");
    }
}
