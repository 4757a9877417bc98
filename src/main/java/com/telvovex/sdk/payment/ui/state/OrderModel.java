package com.telvovex.sdk.payment.ui.state;

import com.miralor.client.entity.KSMyOrderEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表：已加载的订单、当前页的订单、订单总数与分页状态
 */
public final class OrderModel implements Serializable {
    private List<KSMyOrderEntity> orders = new ArrayList<>();
    private List<KSMyOrderEntity> pageOrders = new ArrayList<>();
    private int totalCount;
    private int insertStart;
    private int insertCount;
    private boolean finished;
    private int page = 1;

    public final List<KSMyOrderEntity> getOrders() {
        return orders;
    }

    /** 设置当前页的订单 */
    public final void setOrders(List<KSMyOrderEntity> list) {
        pageOrders = list;
    }

    public final List<KSMyOrderEntity> getPageOrders() {
        return pageOrders;
    }

    /** 设置订单总数 */
    public final void setStatus(Integer total) {
        totalCount = total;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final int getInsertStart() {
        return insertStart;
    }

    public final void setInsertStart(int insertStart) {
        this.insertStart = insertStart;
    }

    public final int getInsertCount() {
        return insertCount;
    }

    public final void setInsertCount(int insertCount) {
        this.insertCount = insertCount;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final boolean isHasMore() {
        return finished;
    }

    public final int getPage() {
        return page;
    }

    public final void nextPage() {
        page++;
    }
}
