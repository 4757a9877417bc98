/*
 * Checks whether the user returned by a request has a telephone number. If the code is 0 and the
 * telephone is null or empty, it sends message 206 to the module's handler with a builder holding
 * the context, the callback and the stored message under "bindAlertText". If a telephone is
 * present, the callback goes to finishWithTelephone. Any non-zero code posts the original code and
 * message back to the callback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class PhoneBindCheckCallback implements ResultCallback<KSUserEntity> {
    @Override
    public final void finish(Result<KSUserEntity> result) {
        if (result.getCode() == 0) {
            KSUserEntity user = result.getObject();

            // 判断是否绑定手机号
            if (user.getTelephone() == null || "".equals(user.getTelephone())) {
                // 没有绑定手机号
                ResultBuilder<ResultCallback> builder = new ResultBuilder<ResultCallback>(owner.getContext(), null, callback);
                builder.putParam("bindAlertText", message);
                owner.handler.obtainMessage(206, builder).sendToTarget();
            } else {
                owner.finishWithTelephone(callback);
            }
        } else {
            Result<Object> failure = new Result<Object>(result.getCode(), result.getMessage());
            this.owner.postResult(callback, failure);
        }
    }

    PhoneBindCheckCallback(UserModule userModule, ResultCallback resultCallback, String s) {
        this.owner = userModule;
        this.callback = resultCallback;
        this.message = s;
    }

    private UserModule owner;
    private ResultCallback callback;
    private String message;
}
