/*
 * Drives recharge and consume flows, plus queries for the user's orders, the rebate configuration
 * and third-party consumes. Public methods record a tracking event and call DealRepo or
 * DealListRepo with a package-local callback object. That object holds this agent and the caller's
 * callback, and for some flows the request entity. The package-private on… methods build a Result
 * and dispatch it through notifyResult. A recharge takes two steps: the server creates the order,
 * then the order is either returned for QR payment or paid through a PaymentHandler.
 * bindPayService stores payResultConnection, and unbindPayService does nothing until a bind has
 * set it.
 */
package com.telvovex.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.analytics.PointLogBuilder.ActionType;
import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.payment.channel.PaymentHandlerFactory;
import com.telvovex.sdk.payment.channel.handler.base.PaymentHandler;
import com.telvovex.sdk.payment.deal.DealListRepo;
import com.telvovex.sdk.payment.deal.DealRepo;
import com.telvovex.sdk.payment.exception.PaymentException;
import com.telvovex.sdk.payment.history.DealLogDao;
import com.telvovex.sdk.payment.service.PayResultService;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSMyOrderEntity;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSRechargeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;

import java.util.List;

/**
 * 充值，消费的管理类
 *
 */
public final class PaymentAgent extends BaseManager<PaymentContext> {
    /**
     * Single-order repository, used for consume, recharge, submit, third-party consume and
     * rebate-config requests.
     */
    private DealRepo orderRepo;
    /**
     * List repository, used here only to page through the user's orders.
     */
    private DealListRepo orderListRepo;

    /**
     * Connection stored by the most recent bindPayService call; while it is null, unbindPayService
     * does nothing.
     */
    private ServiceConnection payResultConnection = null;

    /**
     * Handler created for the latest recharge that is not a QR payment; each such recharge
     * replaces it.
     */
    PaymentHandler paymentHandler;

    private KSAppEntity paymentConfig;
    private int statusCode;

    public PaymentAgent(PaymentContext param, Context context, KSAppEntity app) {
        super(param, context, app);
        // Both repositories are built from the PaymentContext passed in.
        orderRepo = new DealRepo(param);
        orderListRepo = new DealListRepo(param);
        new DealLogDao(param, param.getDbHelper());

        paymentConfig = param.getPaymentConfig();
    }

    public final void unbindPayService() {
        SessionTracker.getInstance().recordEvent("pa_unbind_pay_service");
        if (payResultConnection != null) {
            try {
                Logger.log("NoxPaymentAgent", "unbind");
                // The result service is released before the unbind. An exception from either step
                // is swallowed, and the reset below is then skipped, so payResultConnection keeps
                // its old value.
                PayResultService.release();
                context.getApplicationContext().unbindService(payResultConnection);
                payResultConnection = null;
            } catch (Exception e) {
                // ignored.
            }
        }
    }

    /**
     * 查询我的订单
     *
     * @param pageSize 每页大小
     * @param callback 结果回调
     */
    public final void queryMyOrders(int pageNum, int pageSize,
                                       ResultCallback callback) {
        // A zero page number or size falls back to 1 or 10; other values, including negative ones,
        // pass through.
        int pNum = pageNum == 0 ? 1 : pageNum;
        int pSize = pageSize == 0 ? 10 : pageSize;
        KSMyOrderEntity entity = new KSMyOrderEntity();
        entity.setPageNum(pNum);
        entity.setPageSize(pSize);
        // The query is scoped to the current user's uid, so a user must be set on appContext
        // before this is called.
        entity.setUid(appContext.getUser().getUid());
        orderListRepo.queryMyOrders(entity, new MyOrdersCallback(this, callback));
    }

    /**
     * Logs the start of the consume three times, each tagged with the order id: report code 21, a
     * START point log and a statistics request. It then sends the request. ConsumeCallback is
     * given the entity as well as the caller's callback.
     */
    public final void consume(int orientation, KSConsumeEntity entity,
                                 ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("pa_consume");
        report.logWithDetail("21", "orderId=" + entity.getOrderId());
        KSPointLogEntity actionEntity = pointLogBuilder
                .newActionEntity(ActionType.CONSUME,
                        KSPointLogEntity.NoxActionStatus.START, "orderId=" + entity.getOrderId());
        pointLogBuilder.send(actionEntity);
        statistics.trackRequest("consume", "start", "orderId=" + entity.getOrderId());

        ConsumeCallback consumeCallback = new ConsumeCallback(this, entity, callback);
        orderRepo.consume(entity, consumeCallback);
    }

    /**
     * Logs the start of the recharge with report code 17, a START point log carrying
     * entity.toString() and a statistics event, then asks the server to create the order.
     * RechargeCallback routes the reply to onRechargeOrderCreated or onRechargeFailed.
     */
    public final void recharge(final Activity activity, final KSRechargeEntity entity, int buroServiceMode,
                                  final ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("pa_recharge");
        statusCode = 1601;

        report.log("17");
        KSPointLogEntity actionEntity = pointLogBuilder
                .newActionEntity(ActionType.RECHARGE,
                        KSPointLogEntity.NoxActionStatus.START, entity.toString());
        pointLogBuilder.send(actionEntity);
        statistics.trackEvent("recharge", "start");

        orderRepo.recharge(entity, buroServiceMode, new RechargeCallback(this, activity, entity, callback));
    }

    /**
     * 绑定支付结果服务
     *
     * @param resultBuilder 传入信息结果
     */
    public final void bindPayService(ResultBuilder<KSRechargeEntity> resultBuilder) {
        // Starts PayResultService with the recharge entity in the rechargeEntity extra. The
        // binding uses the application context, so it is not tied to one Activity's lifetime.
        SessionTracker.getInstance().recordEvent("pa_bind_pay_service");
        KSRechargeEntity entity = resultBuilder.getEntity();
        PayResultCallback payResultCallback = new PayResultCallback(this, resultBuilder, entity);

        Intent service = new Intent(context, PayResultService.class);
        service.putExtra("rechargeEntity", entity);
        // The connection is stored in the field so unbindPayService can release it later.
        payResultConnection = new PayResultService.PayResultConnection(appContext, payResultCallback);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        context.getApplicationContext().bindService(service, payResultConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Asks the server for the consume-rebate configuration; ConsumeRebateCallback delivers the
     * first configured entity or falls back to onConsumeRebateConfigFailed.
     */
    public final void requestConsumeRebateConfig(
            ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("pa_consume_rebate_config");

        /* 请求消费返利活动的配置 */
        orderRepo.queryConsumeRebateConfig(new ConsumeRebateCallback(this, callback));
    }

    public final void submitConsume(KSConsumeEntity entity,
                                       ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("pa_submit_consume");
        orderRepo.submitConsume(entity, new SubmitConsumeCallback(this, entity, callback));
    }

    /**
     * Overwrites the caller's entity in place with the app id, app name and channel number from
     * getEntity() and with the current user's uid before sending it. Any values the caller put in
     * those fields are lost.
     */
    public final void submitThirdConsume(KSThirdConsumeEntity entity,
                                            ResultCallback callback) {
        entity.setAppId(getEntity().getAppId());
        entity.setAppName(getEntity().getAppName());
        entity.setChannelNum(getEntity().getChannelNum());
        entity.setUid(appContext.getUser().getUid());

        orderRepo.submitThirdConsume(entity, new ThirdConsumeCallback(this, callback));
    }

    /**
     * The callback first gets the server's code and message. The failure is then logged with
     * report code 19, a FAILURE point log carrying errNum, and a statistics event.
     */
    void onRechargeFailed(Response<KSRechargeEntity> response,
           ResultCallback callback) {

        SessionTracker.getInstance().recordEvent("pa_fail_recharge");
        Result<KSRechargeEntity> result = new Result<KSRechargeEntity>(response.getCode());
        result.setMessage(response.getMessage());

        notifyResult(callback, result);

        report.log("19");
        KSPointLogEntity actionEntity = pointLogBuilder
                .newActionEntity(ActionType.RECHARGE,
                        KSPointLogEntity.NoxActionStatus.FAILURE, "errNum=" + response.getCode());
        pointLogBuilder.send(actionEntity);
        statistics.trackEvent("recharge", "fail");
    }

    /** Handles the created recharge order: QR code payments are handed back, others go to a payment handler. */
    void onRechargeOrderCreated(Activity activity, KSRechargeEntity entity, Response<KSRechargeEntity> response,
                                ResultCallback callback) {
        List<KSRechargeEntity> items = response.getItems();
        // A reply with no items has no order to pay, so it is treated as a failure carrying the
        // reply's code.
        if (items == null || items.isEmpty()) {
            onRechargeFailed(response, callback);
            return;
        }

        final KSRechargeEntity resultEntity = items.get(0);

        // The caller's entity takes the server's order id, paid order and note, so the handler
        // below pays the order the server created.
        entity.setOrderId(resultEntity.getOrderId());
        entity.setPayedOrder(resultEntity.getPayedOrder());
        entity.setNote(resultEntity.getNote());

        // Pay types 25, 26 and 27 are not paid here: the callback gets result code 6 with the
        // server's entity, and no handler is created. The check reads the caller's entity, while
        // the event name uses the server's pay type.
        if (entity.getPayedType() == 26 ||
                entity.getPayedType() == 25) {
            SessionTracker.getInstance().recordEvent(
                    "pa_qr_code_recharge_" + resultEntity.getPayedType());
            Result<KSRechargeEntity> result = new Result<>(6);
            result.setObject(resultEntity);
            notifyResult(callback, result);
            return;
        }

        if (entity.getPayedType() == 27) {
            SessionTracker.getInstance().recordEvent(
                    "pa_qr_code_recharge_" + resultEntity.getPayedType());
            Result<KSRechargeEntity> result = new Result<>(6);
            result.setObject(resultEntity);
            notifyResult(callback, result);
            return;
        }

        SessionTracker.getInstance().recordEvent("pa_recharge");

        try {
            // The factory picks a handler by pay type; a PaymentException thrown while creating
            // the handler or while paying is caught below.
            paymentHandler = PaymentHandlerFactory.getInstance(appContext).createHandler(activity,
                    entity.getPayedType());

            RechargePayCallback rechargeCallback =
                    new RechargePayCallback(this, callback, entity);

            paymentHandler.pay(entity, rechargeCallback);
        } catch (PaymentException e) {
            SessionTracker.getInstance().recordEvent("pa_error_money_recharge");
            e.printStackTrace();

            // The caller gets code 1611 with no message. The failure is then logged with report
            // code 19 and the order id.
            notifyResult(callback, new Result<KSRechargeEntity>(1611));

            report.logWithDetail("19",
                    "orderId=" + entity.getOrderId());
            KSPointLogEntity actionEntity = pointLogBuilder.newActionEntity(ActionType.RECHARGE,
                    KSPointLogEntity.NoxActionStatus.FAILURE, "orderId=" + entity.getOrderId());
            pointLogBuilder.send(actionEntity);
            statistics.trackRequest("recharge",
                    "fail", "orderId=" + entity.getOrderId());
        }
    }

    /**
     * The result carries the server's code and message plus the consume entity. The caller is told
     * first, then the failure is logged with report code 23 and the order id.
     */
    void onConsumeFailed(Response response, KSConsumeEntity entity, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("pa_fail_consume");
        Result result = new Result<>(response.getCode());
        result.setObject(entity);
        result.setMessage(response.getMessage());
        notifyResult(callback, result);
        report.logWithDetail("23", "orderId=" + entity.getOrderId());
        KSPointLogEntity actionEntity = pointLogBuilder.newActionEntity(ActionType.CONSUME,
                KSPointLogEntity.NoxActionStatus.FAILURE, "orderId=" + entity.getOrderId());
        pointLogBuilder.send(actionEntity);
        statistics.trackRequest("consume", "fail", "orderId=" + entity.getOrderId());
    }

    /**
     * Reports only the reply's code, with no entity or message. It is also reached for a code-0
     * reply with no items, so the code can be 0.
     */
    final void onConsumeRebateConfigFailed(Response<KSAppActiveConsumeRebateEntity> response,
                 ResultCallback callback) {

        SessionTracker.getInstance().recordEvent("pa_fail_consume_rebate_config");
        notifyResult(callback, new Result<KSAppActiveConsumeRebateEntity>(response.getCode()));
    }

    /**
     * Unlike onConsumeFailed, this logs first and notifies last, and the result carries the entity
     * but no message.
     */
    void onSubmitConsumeFailed(Response response, KSConsumeEntity entity, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("pa_fail_submit_consume");
        report.logWithDetail("23", "orderId=" + entity.getOrderId());
        KSPointLogEntity actionEntity = pointLogBuilder.newActionEntity(ActionType.CONSUME,
                KSPointLogEntity.NoxActionStatus.FAILURE, "orderId=" + entity.getOrderId());
        pointLogBuilder.send(actionEntity);
        statistics.trackRequest("consume", "fail", "orderId=" + entity.getOrderId());
        Result result = new Result<>(response.getCode());
        result.setObject(entity);
        notifyResult(callback, result);
    }

    /**
     * Success is dispatched by appContext.notifyConsumeSuccess rather than by notifyResult.
     */
    void onSubmitConsumeSuccess(Result<KSConsumeEntity> result, ResultCallback callback) {
        appContext.notifyConsumeSuccess(callback, result);
    }

    /**
     * The caller gets only the reply's code.
     */
    void onThirdConsumeFailed(Response response, ResultCallback callback) {
        notifyResult(callback, new Result(response.getCode()));
    }
}
