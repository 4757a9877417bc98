/*
 * Handles the result of initSdk at the start of an account switch. A zero code moves on to
 * pre-verification of the held entity, with SwitchAccountCallable$3$1 as the final callback. Any
 * other code is converted to an export event and delivered to the login listener.
 */
package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.plugin.utils.PluginUtils;
import com.miralor.client.entity.KSUserEntity;

class SwitchAccountCallable$3 implements ResultCallback<KSUserEntity> {
    private KSUserEntity entity;

    /**
     * Package-visible so SwitchAccountCallable$3$1 can reach the listener, the point logger and
     * the analytics through it.
     */
    final SwitchAccountCallable callable;

    SwitchAccountCallable$3(SwitchAccountCallable callable, KSUserEntity entity){
        this.callable = callable;
        this.entity = entity;
    }

    @Override
    public void finish(Result<KSUserEntity> result) {
        // Converted up front, although only the failure branch uses it.
        NoxEvent<com.miralor.client.entity.KSUserEntity> event = PluginUtils.copyNoxEventToExport(result, com.miralor.client.entity.KSUserEntity.class);

        int code = result.getCode();
        if(code == 0)
        {
            callable.doPreVerify(this.entity, new SwitchAccountCallable$3$1(this));
        }
        else
        {
            this.callable.loginListener.finish(event);
        }
    }
}
