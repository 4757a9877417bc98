/*
 * Switches the signed-in account as a plugin task built from chained asynchronous calls on the
 * user context. run starts initSdk, and its callback runs doPreVerify. That step either binds the
 * account remotely and then calls doLogin, or calls doLogin at once. doLogin hands the final
 * callback to loginWithToken. The fields are package-visible so the callback classes can report to
 * the login listener and record analytics.
 */
package com.telvovex.sdk.plugin.callable;

import android.util.Log;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.task.PluginTask;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.noxpay.NoxSdkContext;
import com.telvovex.sdk.plugin.utils.PluginUtils;

public class SwitchAccountCallable implements PluginTask {
    NoxSdkContext pluginContext;
    OnLoginListener loginListener;

    private KSUserEntity userEntity;
    /**
     * Created from the same context in the constructor.
     */
    PointLogBuilder pointLogger;
    protected SensorsTracker analytics;

    public SwitchAccountCallable(NoxSdkContext init, KSUserEntity oldEntity, OnLoginListener loginListener) {
        this.pluginContext = init;
        this.loginListener = loginListener;
        this.userEntity = oldEntity;
        this.pointLogger = PointLogBuilder.create(init);
        this.analytics = SensorsTracker.getInstance(init.getInitContext());
    }

    final void doLogin(com.miralor.client.entity.KSUserEntity oldEntity, ResultCallback callback)
    {
        pluginContext.getUserContext().loginWithToken(oldEntity, new SwitchAccountCallable$1(this, oldEntity, callback));
    }

    // Runs the pre-verification first when the entity carries extra data, otherwise logs in directly
    void doPreVerify(com.miralor.client.entity.KSUserEntity entity, ResultCallback callback)
    {
        String extraA = entity.getExtraA();

        // A null or an empty value skips the bind step.
        if(extraA != null && !extraA.equals(""))
        {
            Log.d("AbstractUserPlugin", "doPreVerify");

            // Returns right after starting the bind, so doLogin then runs only from
            // SwitchAccountCallable$2, once the bind reports code zero.
            pluginContext.getUserContext().bindAccountRemote(extraA, entity, new SwitchAccountCallable$2(this, entity, callback));
            return;
        }

        doLogin(entity, callback);
    }

    @Override
    public void run()
    {
        // The entity passed down the chain is whatever copyNoxEntity returns for the stored
        // entity; SwitchAccountCallable$2 later sets its sub UUID and token.
        final com.miralor.client.entity.KSUserEntity entity = PluginUtils.copyNoxEntity(this.userEntity, com.miralor.client.entity.KSUserEntity.class);

        ResultCallback resultCallback = new SwitchAccountCallable$3(this, entity);

        this.pluginContext.getUserContext().initSdk(resultCallback);
    }
}
