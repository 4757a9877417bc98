/*
 * Continues an account switch after the remote bind step. On a zero code it copies the returned
 * sub UUID, and the sub token only if that is non-empty, into the entity it was built with, then
 * logs in with that entity and the original callback. Any other code goes straight to the
 * callback.
 */
package com.telvovex.sdk.plugin.callable;

import android.text.TextUtils;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

class SwitchAccountCallable$2 implements ResultCallback<KSUserEntity> {
    private SwitchAccountCallable callable;
    private KSUserEntity userEntity;
    private ResultCallback callback;

    SwitchAccountCallable$2(SwitchAccountCallable callable, KSUserEntity entity, ResultCallback callback) {
        this.callable = callable;
        this.userEntity = entity;
        this.callback = callback;
    }


    @Override
    public void finish(Result<KSUserEntity> result) {

        int code = result.getCode();
        if(code == 0)
        {
            KSUserEntity tmpEntity = (KSUserEntity)result.getObject();

            this.userEntity.setSubUuid(tmpEntity.getSubUuid());
            // A null or empty token in the bind reply leaves the existing token in place.
            if(!TextUtils.isEmpty(tmpEntity.getSubToken())){
                this.userEntity.setSubToken(tmpEntity.getSubToken());
            }
            callable.doLogin(this.userEntity, this.callback);
        }
        else
        {
            callback.finish(result);
        }
    }
}
