package com.telvovex.sdk.payment.history;

import com.miralor.client.entity.KSDealLogEntity;

import java.util.List;

/**
 * 本地交易记录的分页查询：页码、每页大小及查到的记录
 */
public final class DealListQuery {
    private int page;
    private int pageSize;
    private List<KSDealLogEntity> dealLogs;

    public final int getPage() {
        return page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final List<KSDealLogEntity> getDealLogs() {
        return dealLogs;
    }

    public final void setDealLogs(List<KSDealLogEntity> dealLogs) {
        this.dealLogs = dealLogs;
    }
}
