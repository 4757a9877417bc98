package com.telvovex.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.handler.ActivityResultHandler;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSRechargeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;

import java.lang.ref.WeakReference;

/**
 * 支付：游戏订单的下单、支付（夜神币或充值后支付）、支付结果查询与我的订单
 */
public final class PaymentContext extends AppContext {
    private static final String TAG = "NoxPaymentContext";

    PaymentAgent consumeService;

    ReportManager statusReporter;
    PointLogBuilder pointLogger;
    SensorsTracker eventTracker;

    /** 正在支付的订单、其充值订单及支付结果的回调 */
    private KSConsumeEntity consumeEntity;
    private KSRechargeEntity rechargeEntity;
    private ResultCallback consumeCallback;

    public PaymentContext(AppContext parent, Context context) {
        super(parent, context);
        handler = new PayHandler(this);
        statusReporter = statsLogger;
        pointLogger = pointLogBuilder;
        eventTracker = eventLogger;
        consumeService = new PaymentAgent(this, context, parent.getAppEntity());
    }

    /**
     * 下单
     */
    public final void consume(int orientation, KSConsumeEntity entity, ResultCallback callback) {
        consumeService.consume(orientation, entity, callback);
    }

    public final void queryConsumeRebate(ResultCallback callback) {
        consumeService.requestConsumeRebateConfig(callback);
    }

    /**
     * 支付订单：夜神币、专属币（及抵扣券、优惠券）足够时直接支付，否则先充值差额再支付
     */
    public final void submit(Activity activity, KSConsumeEntity consume, KSBalanceEntity balance,
                             KSAppUserExclusiveEntity exclusive, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("ctx_submit_consume");
        this.consumeEntity = consume;
        this.consumeCallback = callback;
        this.rechargeEntity = null;

        long stillPay = consume.getPayedMoney();
        if (consume.getExKey() != null && exclusive != null) {
            stillPay -= Math.min(exclusive.getExCoin(), stillPay);
        }
        if (balance != null) {
            stillPay -= Math.min(balance.getBalanceCoin(), stillPay);
        }

        if (stillPay <= 0) {
            consumeService.submitConsume(consume, callback);
            return;
        }

        KSRechargeEntity recharge = new KSRechargeEntity();
        recharge.setPayedType(consume.getPayedType());
        recharge.setOrderCoin(stillPay);
        recharge.setOrderMoney(stillPay);
        this.rechargeEntity = recharge;
        consumeService.recharge(activity, recharge, DisplayUtils.isUserType14(getUser()) ? 1 : 0,
                new RechargeResultListener(this, recharge,
                        new ConsumeAfterRechargeListener(this, consume.getPayedType(), consume, callback)));
    }

    /**
     * 查询订单的支付结果，支付后完成消费（渠道支付 50 直接成功）
     */
    public final void bindPayResultService(KSConsumeEntity consume, ResultCallback callback) {
        consumeService.bindPayService(newResultBuilder(consume, callback));
    }

    /**
     * 查询渠道订单的支付结果
     */
    public final void bindPayResultService(KSConsumeEntity consume, KSThirdConsumeEntity thirdEntity,
                                           ResultCallback callback) {
        ResultBuilder<KSRechargeEntity> builder = newResultBuilder(consume, callback);
        builder.putParam("channel", "1");
        consumeService.bindPayService(builder);
    }

    private ResultBuilder<KSRechargeEntity> newResultBuilder(KSConsumeEntity consume, ResultCallback callback) {
        KSRechargeEntity recharge = rechargeEntity;
        // 不是收银台充值的订单（渠道支付），查询消费订单本身
        if (recharge == null || !consume.getPayedType().equals(recharge.getPayedType())) {
            recharge = new KSRechargeEntity();
            recharge.setOrderId(consume.getOrderId());
            recharge.setPayedType(consume.getPayedType());
        }
        return new ResultBuilder<KSRechargeEntity>(0, recharge,
                new ConsumeAfterRechargeListener(this, consume.getPayedType(), consume, callback));
    }

    /** 支付使用的应用配置 */
    public final KSAppEntity getPaymentConfig() {
        return getAppConfig();
    }

    /** 当前第三方支付的处理器，收银台把 onActivityResult 转给它 */
    public final ActivityResultHandler getActivityResultHandler() {
        return consumeService.paymentHandler;
    }

    public final void unbindPayService() {
        consumeService.unbindPayService();
    }

    public final void superStartConsume(KSThirdConsumeEntity entity, ResultCallback callback) {
        consumeService.submitThirdConsume(entity, callback);
    }

    public final void loadOrders(int pageNum, int pageSize, ResultCallback callback) {
        consumeService.queryMyOrders(pageNum, pageSize, callback);
    }

    final void notifyConsumeSuccess(ResultCallback callback, Result result) {
        statusReporter.log("22");
        pointLogger.send(pointLogger.newActionEntity(PointLogBuilder.ActionType.CONSUME,
                KSPointLogEntity.NoxActionStatus.SUCCESS, "orderId=" + orderIdOf(result)));
        eventTracker.trackEvent("consume", "success");
        notifyResult(callback, result);
    }

    final void notifyConsumeCancel(ResultCallback callback, Result result) {
        pointLogger.send(pointLogger.newActionEntity(PointLogBuilder.ActionType.CONSUME,
                KSPointLogEntity.NoxActionStatus.CANCEL, "orderId=" + orderIdOf(result)));
        eventTracker.trackEvent("consume", "cancel");
        notifyResult(callback, result);
    }

    final void notifyConsumeFailure(ResultCallback callback, Result result) {
        statusReporter.log("23");
        pointLogger.send(pointLogger.newActionEntity(PointLogBuilder.ActionType.CONSUME,
                KSPointLogEntity.NoxActionStatus.FAILURE, "errNum=" + result.getCode()));
        eventTracker.trackEvent("consume", "fail");
        notifyResult(callback, result);
    }

    private static String orderIdOf(Result result) {
        return result.getObject() instanceof KSConsumeEntity
                ? ((KSConsumeEntity) result.getObject()).getOrderId() : null;
    }

    /** 支付结束：停止查询支付结果 */
    final void finishConsume() {
        consumeService.unbindPayService();
    }

    /** 扫码、微信支付的充值订单已生成：二维码或支付参数交给收银台，订单仍待支付 */
    final void onRechargeOrderPending(ResultBuilder<KSRechargeEntity> builder) {
        if (consumeEntity == null) {
            return;
        }
        consumeEntity.setNote(builder.getEntity().getNote());
        Result<KSConsumeEntity> result = new Result<>(6);
        result.setObject(consumeEntity);
        notifyResult(consumeCallback, result);
    }

    static final class PayHandler extends Handler {
        private WeakReference<PaymentContext> ownerRef;

        PayHandler(PaymentContext owner) {
            super();
            this.ownerRef = new WeakReference<PaymentContext>(owner);
        }

        @Override
        public final void handleMessage(Message msg) {
            PaymentContext owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            ResultBuilder<KSRechargeEntity> builder = (ResultBuilder<KSRechargeEntity>) msg.obj;
            Logger.log(TAG, "handleMessage " + msg.what + " code:" + builder.getCode());
            switch (msg.what) {
                case 108:
                    builder.notifyCallback(builder.build());
                    break;
                case 110:
                    owner.consumeService.bindPayService(builder);
                    break;
                case 112:
                    owner.onRechargeOrderPending(builder);
                    break;
                default:
                    break;
            }
        }
    }
}
