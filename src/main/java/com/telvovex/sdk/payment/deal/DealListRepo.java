package com.telvovex.sdk.payment.deal;

import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.payment.api.DiscountUser;
import com.telvovex.sdk.payment.api.MyOrder;
import com.telvovex.sdk.user.token.UserSession;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSMyOrderEntity;

/**
 * 分页列表：我的订单与优惠券
 */
public final class DealListRepo extends BaseManager<AppContext> {

    public DealListRepo(AppContext appContext) {
        super(appContext);
        submit(UserSession.getInstance(appContext));
    }

    public final void queryMyOrders(KSMyOrderEntity entity, ResultCallback<KSMyOrderEntity> resultCallback) {
        submit(MyOrder.myOrder(appContext), entity, resultCallback);
    }

    public final void queryDiscounts(KSAppActiveDiscountUserEntity entity,
                                     ResultCallback<KSAppActiveDiscountUserEntity> resultCallback) {
        submit(DiscountUser.showList(appContext), entity, resultCallback);
    }

    public final void queryDiscountByOrder(KSAppActiveDiscountUserEntity entity,
                                           ResultCallback<KSAppActiveDiscountUserEntity> resultCallback) {
        submit(DiscountUser.discountList(appContext), entity, resultCallback);
    }

    public final void queryUsableDiscounts(KSAppActiveDiscountUserEntity entity,
                                           ResultCallback<KSAppActiveDiscountUserEntity> resultCallback) {
        submit(DiscountUser.history(appContext), entity, resultCallback);
    }
}
