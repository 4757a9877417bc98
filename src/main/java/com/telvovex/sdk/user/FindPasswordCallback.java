/*
 * Handles the server's reply to a password-recovery request. When the returned status is
 * "is_modified:true", it starts FindPasswordUpdateThread, which writes the new values to the local
 * store and delivers the server's user to the caller. Otherwise it reports failure through
 * UserController.onLoginFailed. Both outcomes are also recorded in the report log, the point log
 * and statistics.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSUserEntity;

final class FindPasswordCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {

    final UserController manager;
    /**
     * The request entity as sent. Its password and telephone are the values persisted locally
     * after success.
     */
    private KSUserEntity entity;
    final ResultCallback callback;

    FindPasswordCallback(UserController manager, KSUserEntity entity, ResultCallback resultCallback) {
        this.manager = manager;
        this.entity = entity;
        this.callback = resultCallback;
    }

    @Override
    public final void onSuccess(Response<KSUserEntity> resp) {
        KSUserEntity user = (KSUserEntity) resp.getItems().get(0);
        if("is_modified:true".equals(user.getStatus())){

            SessionTracker.getInstance().recordEvent("uagt_sub_find_pswd_ok");

            // Only password and telephone are copied into the object that the update thread passes
            // to updateByTelephone.
            KSUserEntity localUser = new KSUserEntity();
            localUser.setPassword(entity.getPassword());
            localUser.setTelephone(entity.getTelephone());
            new FindPasswordUpdateThread(this, localUser, user).start();

            manager.report.logWithStatus("61","register_username","1");
            manager.pointLogBuilder.send(manager.pointLogBuilder.newActionEntity(
                    PointLogBuilder.ActionType.FIND_PASSWORD,
                    KSPointLogEntity.NoxActionStatus.SUCCESS, localUser.toString()));

            manager.statistics.trackEvent("find_pass","success");
        }else{
            // The code is set to 1405 before the failure path, so every errNum logged below reads
            // 1405 rather than the server's code.
            resp.setCode(1405);
            manager.onLoginFailed(resp,callback);

            manager.report.logWithMessage("61","register_username","2","errNum=" + resp.getCode());
            manager.pointLogBuilder.send(manager.pointLogBuilder.newActionEntity(
                    PointLogBuilder.ActionType.FIND_PASSWORD,
                    KSPointLogEntity.NoxActionStatus.FAILURE, "errNum=" + resp.getCode()));

            manager.statistics.trackRequest("find_pass","fail","errNum=" + resp.getCode());
        }
    }

    @Override
    public final void onFailure(Response<KSUserEntity> resp) {
        // On a transport failure the server's own code passes through unchanged and appears in
        // each errNum message.
        manager.onLoginFailed(resp,callback);

        manager.report.logWithMessage("61","register_username","2","errNum=" + resp.getCode());
        manager.pointLogBuilder.send(manager.pointLogBuilder.newActionEntity(
                PointLogBuilder.ActionType.FIND_PASSWORD,
                KSPointLogEntity.NoxActionStatus.FAILURE, "errNum=" + resp.getCode()));

        manager.statistics.trackRequest("find_pass","fail","errNum=" + resp.getCode());
    }

}
