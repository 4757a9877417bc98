package com.telvovex.sdk.payment.ui.state;

import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收银台中选择优惠券：可用的优惠券、展开的与选中的位置
 */
public final class CouponModel implements Serializable {
    private List<KSAppActiveDiscountUserEntity> coupons = new ArrayList<>();
    private ArrayList<Integer> expandedPositions = new ArrayList<>();
    private ArrayList<Integer> markedPositions = new ArrayList<>();

    public final void setSelectedIndex(int index) {
        markedPositions.clear();
        if (index >= 0) {
            markedPositions.add(index);
        }
    }

    public final void setDiscounts(List<KSAppActiveDiscountUserEntity> list) {
        coupons = list;
    }

    public final List<KSAppActiveDiscountUserEntity> getCoupons() {
        return coupons;
    }

    public final ArrayList<Integer> getExpandedPositions() {
        return expandedPositions;
    }

    public final ArrayList<Integer> getMarkedPositions() {
        return markedPositions;
    }
}
