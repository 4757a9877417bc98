package com.telvovex.sdk.payment.ui.state;

import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 领券页：历史优惠券，加载到的列表缓存
 */
public final class CouponNoneState implements Serializable {
    private List<KSAppActiveDiscountUserEntity> history = new ArrayList<>();

    public final List<KSAppActiveDiscountUserEntity> getHistory() {
        return history;
    }

    public final List<KSAppActiveDiscountUserEntity> getCoupons() {
        return history;
    }

    public final void setHistory(List<KSAppActiveDiscountUserEntity> list) {
        history = list;
    }

    public final void setDiscounts(List<KSAppActiveDiscountUserEntity> list) {
        history = list;
        if (list != null) {
            CacheManager.getInstance().putList("CACHE_KEY_COUPON_HISTORY", list, KSAppActiveDiscountUserEntity.class);
        }
    }
}
