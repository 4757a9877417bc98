/*
 * Turns a recharge result into a Message on the payment context's Handler, carrying a
 * ResultBuilder with a code, the recharge entity and the caller's listener, so the listener is
 * reached through the handler rather than called here. Codes 1614 and 1611 go out as what 110,
 * code 6 as what 112, and 1612 and any other code as what 108. On the success, QR-code and failure
 * codes, the server's payment fields are first copied into the entity supplied at construction,
 * which is the entity sent on.
 */
package com.telvovex.sdk.payment;

import android.os.Message;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.analytics.PointLogBuilder.ActionType;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSRechargeEntity;

final class RechargeResultListener implements ResultCallback<KSRechargeEntity> {

      private ResultCallback listener;
      private PaymentContext context;
      private KSRechargeEntity rechargeEntity;

      RechargeResultListener(PaymentContext context, KSRechargeEntity rechargeEntity, ResultCallback listener) {
        this.context = context;
        this.rechargeEntity = rechargeEntity;
        this.listener = listener;
      }

      @Override
      public final void finish(Result<KSRechargeEntity> result) {
        Message msg;

        // 1614 and 1611 copy the same four payment fields; code 6 also copies the note.
        if (result.getCode() == 1614) {
          SessionTracker
              .getInstance()
              .recordEvent("ctx_success_money_recharge");

          KSRechargeEntity rechargeEntity = result.getObject();
          this.rechargeEntity.setPayedStatus(rechargeEntity.getPayedStatus());
          this.rechargeEntity.setPayedMoney(rechargeEntity.getPayedMoney());
          this.rechargeEntity.setOrderMoney(rechargeEntity.getOrderMoney());
          this.rechargeEntity.setOrderCoin(rechargeEntity.getOrderCoin());

          ResultBuilder<KSRechargeEntity> resultBuilder = new ResultBuilder<>(result.getCode(), this.rechargeEntity, listener);

          msg = this.context.getHandler().obtainMessage(110, resultBuilder);

        } else if (result.getCode() == 6) {

          KSRechargeEntity rechargeEntity = result.getObject();
          this.rechargeEntity.setPayedStatus(rechargeEntity.getPayedStatus());
          this.rechargeEntity.setPayedMoney(rechargeEntity.getPayedMoney());
          this.rechargeEntity.setOrderMoney(rechargeEntity.getOrderMoney());
          this.rechargeEntity.setOrderCoin(rechargeEntity.getOrderCoin());
          this.rechargeEntity.setNote(rechargeEntity.getNote());
          SessionTracker
              .getInstance()
              .recordEvent("ctx_success_qr_code_recharge_" + rechargeEntity.getPayedType());

          msg = this.context.getHandler().obtainMessage(
              112, new ResultBuilder<>(6, this.rechargeEntity, listener));

        } else if (result.getCode() == 1612) {

          SessionTracker
              .getInstance()
              .recordEvent("ctx_cancel_money_recharge");

          // A cancel is reported three ways: status value "20", a point log tagged with the order
          // id, and a tracked event.
          this.context.statusReporter.log("20");
          this.context.pointLogger.send(
              this.context.pointLogger.newActionEntity(ActionType.RECHARGE,
                              KSPointLogEntity.NoxActionStatus.CANCEL,
                              "orderId=" + this.rechargeEntity.getOrderId()));
          // 取消时，需要发送取消日志
          this.context.eventTracker.trackEvent("recharge", "cancel");

          // The cancel is passed on as 1604 rather than 1612; 1604 is the code
          // ConsumeAfterRechargeListener treats as a cancel.
          msg = this.context.getHandler().obtainMessage(108,
                  new ResultBuilder<>(1604, this.rechargeEntity, listener));
        } else if (result.getCode() == 1611) {
          SessionTracker
              .getInstance()
              .recordEvent("ctx_fail_money_recharge");

          KSRechargeEntity rechargeEntity = result.getObject();
          this.rechargeEntity.setPayedStatus(rechargeEntity.getPayedStatus());
          this.rechargeEntity.setPayedMoney(rechargeEntity.getPayedMoney());
          this.rechargeEntity.setOrderMoney(rechargeEntity.getOrderMoney());
          this.rechargeEntity.setOrderCoin(rechargeEntity.getOrderCoin());

          result.setObject(this.rechargeEntity);

          ResultBuilder<KSRechargeEntity> resultBuilder = new ResultBuilder<>(result.getCode(), this.rechargeEntity, listener);

          msg = this.context.getHandler().obtainMessage(110, resultBuilder);

        } else {
          SessionTracker
              .getInstance()
              .recordEvent("ctx_error_money_recharge");

          // Any unmatched code keeps its own code and message and, like a cancel, uses what 108;
          // the entity is sent unchanged.
          msg = this.context.getHandler().obtainMessage(108,
              new ResultBuilder<KSRechargeEntity>(result.getCode(), result.getMessage(),
                  this.rechargeEntity, listener));

        }
        // Every branch assigns msg, so exactly one message is dispatched per result.
        msg.sendToTarget();
      }
    }
