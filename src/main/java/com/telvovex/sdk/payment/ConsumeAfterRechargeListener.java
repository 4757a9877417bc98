/*
 * Continues a consume once its preceding recharge reports back: a code of 0 leads either to
 * submitting the consume through the context's consume service or, for payType 50, to reporting
 * success directly, while other codes are reported as a cancel (1604) or a failure. Every reported
 * outcome carries the consume entity as the result object, and all paths except the submit path
 * end by calling finishConsume on the context.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSRechargeEntity;

final class ConsumeAfterRechargeListener implements ResultCallback<KSRechargeEntity> {

      private PaymentContext context;
      private Integer payType;
      private KSConsumeEntity consumeEntity;
      private ResultCallback listener;

      ConsumeAfterRechargeListener(
          PaymentContext context, Integer payType, KSConsumeEntity consumeEntity, ResultCallback listener) {
        this.context = context;
        this.payType = payType;
        this.consumeEntity = consumeEntity;
        this.listener = listener;
      }

      @Override
      public final void finish(Result<KSRechargeEntity> result) {

        if (result.getCode() == 0) {
          Logger.log("NoxPaymentContext", "OnRechargeListener success");

          // A null payType also takes the submit path; on this path finishConsume is not called
          // here, and the listener is handed to submitConsume instead.
          if (payType == null || !payType.equals(50)) {
            Logger.log("NoxPaymentContext", "Do Submit Consume");
            context.consumeService.submitConsume(consumeEntity, listener);
            return;
          } else {
            Logger.log("NoxPaymentContext", "Third Consume success");
            Result result1 = new Result<>(0);
            result1.setObject(consumeEntity);
            context.notifyConsumeSuccess(listener, result1);
          }

        } else {

          if (result.getCode() == 1604) {
            Logger.log("NoxPaymentContext", "Consume Cancel");

            SessionTracker.getInstance().recordEvent("ctx_cancel_consume");
            // The recharge cancel code 1604 is reported to the listener as 1509.
            Result result1 = new Result<>(1509);
            result1.setObject(consumeEntity);

            context.notifyConsumeCancel(listener, result1);

            // The return right after this keeps finishConsume from running a second time at the
            // end of the method.
            context.finishConsume();
            return;
          }

          Logger.log("NoxPaymentContext", "Consume Fail");

          SessionTracker.getInstance().recordEvent("ctx_fail_consume");
          // A failure keeps the recharge's own code and its resolved message.
          Result result1 = new Result<>(result.getCode());
          result1.setMessage(result.resolveMessage());
          result1.setObject(consumeEntity);

          context.notifyConsumeFailure(listener, result1);
        }

        context.finishConsume();
      }
    }
