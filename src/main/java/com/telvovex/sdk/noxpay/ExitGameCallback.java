/*
 * Handles the outcome of the exit dialog. On code 0 it clears the session tokens and the stored
 * user. In all cases it then logs an exit-game point and forwards the dialog's code and message to
 * the caller's callback.
 */
package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.common.result.ApiCommand;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.miralor.client.entity.KSPointLogEntity;

final class ExitGameCallback implements ApiCommand {
    private NoxSdkContext sdkContext;
    private ResultCallback callback;

    ExitGameCallback(NoxSdkContext sdkContext, ResultCallback callback) {
        this.sdkContext = sdkContext;
        this.callback = callback;
    }

    @Override
    public final void finish(Result callback) {
        if (callback.getCode() == 0) {
            this.sdkContext.getUserEntity().setAccessToken(null);
            this.sdkContext.getUserEntity().setRequestToken(null);
            NoxSdkContext.logoutUserContext();
        }

        // The exit point is logged as SUCCESS even when the dialog returned a non-zero code.
        this.sdkContext.pointLogBuilder.send(
                this.sdkContext.pointLogBuilder.newActionEntity
                        (PointLogBuilder.ActionType.EXIT_GAME,
                                KSPointLogEntity.NoxActionStatus.SUCCESS, ""));

        // The new Result copies only the code and message, so any object in the dialog's result is
        // not passed on.
        Result<NoxConfigEntity> configResult = new Result<>(callback.getCode());
        configResult.setMessage(callback.resolveMessage());
        this.callback.finish(configResult);
    }
}
