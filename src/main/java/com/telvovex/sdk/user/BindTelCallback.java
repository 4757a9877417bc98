/*
 * Handles the server's reply to a telephone-binding request. On status "is_binded:true" it updates
 * the local user held by the context and starts a BindTelSaveThread with a trimmed copy. It then
 * returns a fuller copy to the caller through UserController.sendResult and logs the outcome to
 * three analytics sinks. Any other status, or a failed request, goes to
 * UserController.onBindTelephoneFailed.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSUserEntity;

final class BindTelCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {

    final UserController manager;
    private ResultCallback callback;

    BindTelCallback(UserController manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSUserEntity> resp) {
        KSUserEntity user = (KSUserEntity) resp.getItems().get(0);
        if ("is_binded:true".equals(user.getStatus())) {

            SessionTracker.getInstance().recordEvent("uagt_sub_bindtel_ok");

            KSUserEntity local = ((UserModule) manager.appContext).getUser();

            // The server returns the bound number in its user-name field, and that value becomes
            // the local user's telephone. The user type is set to 11.
            local.setTelephone(user.getUserName());
            local.setUserType(11);
            // The saved copy carries only uid, user name, telephone, email and user type.
            KSUserEntity saveUser = new KSUserEntity();
            saveUser.setUid(local.getUid());
            saveUser.setUserName(local.getUserName());
            saveUser.setTelephone(local.getTelephone());
            saveUser.setEmail(local.getEmail());
            saveUser.setUserType(local.getUserType());

            new BindTelSaveThread(this, saveUser).start();
            // The caller's copy also includes nickname, gender and birthday. The server's response
            // code becomes the result code.
            KSUserEntity result = new KSUserEntity();
            result.setTelephone(local.getTelephone());
            result.setNickName(local.getNickName());
            result.setUserName(local.getUserName());
            result.setUid(local.getUid());
            result.setGender(local.getGender());
            result.setBirthday(local.getBirthday());
            result.setEmail(local.getEmail());
            result.setUserType(local.getUserType());
            Result loginResult = new Result(resp.getCode());
            loginResult.setObject(result);
            manager.sendResult(this.callback, loginResult);

            manager.report.log("04");
            manager.pointLogBuilder.send(manager.pointLogBuilder.newActionEntity(
                    PointLogBuilder.ActionType.USER_BIND,
                    KSPointLogEntity.NoxActionStatus.SUCCESS, result.toString()));

            manager.statistics.trackEvent("nox_bind_tel","success");

        }else{
            // A reply that arrives without the bound status takes the same path as a transport
            // failure, with its code replaced by 1141.
            resp.setCode(1141);
            manager.onBindTelephoneFailed(resp,callback);
        }

    }

    @Override
    public final void onFailure(Response<KSUserEntity> resp) {
        manager.onBindTelephoneFailed(resp,callback);
    }


}
