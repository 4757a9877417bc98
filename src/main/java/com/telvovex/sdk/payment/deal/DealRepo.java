package com.telvovex.sdk.payment.deal;

import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.payment.api.ConsumeOrder;
import com.telvovex.sdk.payment.api.ConsumeRebate;
import com.telvovex.sdk.payment.api.RechargeOrder;
import com.telvovex.sdk.payment.api.RechargeSelector;
import com.telvovex.sdk.payment.api.ThirdConsume;
import com.telvovex.sdk.payment.api.VoucherUser;
import com.telvovex.sdk.user.token.UserSession;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSRechargeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;

/**
 * 订单：消费、充值、订单查询、消费返利与抵扣券
 */
public final class DealRepo extends BaseManager<AppContext> {

    public DealRepo(AppContext appContext) {
        super(appContext);
        submit(UserSession.getInstance(appContext));
    }

    public final void consume(KSConsumeEntity entity, ResultCallback<KSConsumeEntity> resultCallback) {
        submit(ConsumeOrder.generateOrder(appContext), entity, resultCallback);
    }

    public final void submitConsume(KSConsumeEntity entity, ResultCallback<KSConsumeEntity> resultCallback) {
        submit(ConsumeOrder.voucher(appContext), entity, resultCallback);
    }

    /**
     * 生成充值订单
     *
     * @param buroServiceMode 1 为游客账号
     */
    public final void recharge(KSRechargeEntity entity, int buroServiceMode,
                               ResultCallback<KSRechargeEntity> resultCallback) {
        if (buroServiceMode == 1) {
            submit(RechargeOrder.generateVisitorOrder(appContext), entity, resultCallback);
        } else {
            submit(RechargeOrder.generateOrder(appContext), entity, resultCallback);
        }
    }

    /**
     * 查询订单的支付状态
     *
     * @param channel 渠道订单
     */
    public final void selectOrder(KSRechargeEntity entity, boolean channel,
                                  ResultCallback<KSRechargeEntity> resultCallback) {
        if (channel) {
            submit(RechargeSelector.channelSelectorOrder(appContext), entity, resultCallback);
        } else {
            submit(RechargeSelector.selectorOrder(appContext), entity, resultCallback);
        }
    }

    public final void queryConsumeRebateConfig(ResultCallback<KSAppActiveConsumeRebateEntity> resultCallback) {
        submit(ConsumeRebate.rebate(appContext), null, resultCallback);
    }

    public final void submitThirdConsume(KSThirdConsumeEntity entity, ResultCallback<KSThirdConsumeEntity> resultCallback) {
        submit(ThirdConsume.superConsume(appContext, entity.getChannelNum()), entity, resultCallback);
    }

    public final void queryVoucherByOrder(KSAppActiveVoucherUserEntity entity,
                                          ResultCallback<KSAppActiveVoucherUserEntity> resultCallback) {
        submit(VoucherUser.list(appContext), entity, resultCallback);
    }

    public final void queryVouchers(KSAppActiveVoucherUserEntity entity,
                                    ResultCallback<KSAppActiveVoucherUserEntity> resultCallback) {
        submit(VoucherUser.myList(appContext), entity, resultCallback);
    }
}
