package com.telvovex.sdk.payment.ui.state;

import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收银台中选择抵扣券：可用的抵扣券、展开的与选中的位置
 */
public final class SelectVoucherModel implements Serializable {
    private List<KSAppActiveVoucherUserEntity> vouchers = new ArrayList<>();
    private ArrayList<Integer> expandedPositions = new ArrayList<>();
    private ArrayList<Integer> markedPositions = new ArrayList<>();

    public final void setSelectedIndex(int index) {
        markedPositions.clear();
        if (index >= 0) {
            markedPositions.add(index);
        }
    }

    public final void setVouchers(List<KSAppActiveVoucherUserEntity> list) {
        vouchers = list;
    }

    public final List<KSAppActiveVoucherUserEntity> getVouchers() {
        return vouchers;
    }

    public final ArrayList<Integer> getExpandedPositions() {
        return expandedPositions;
    }

    public final ArrayList<Integer> getMarkedPositions() {
        return markedPositions;
    }
}
