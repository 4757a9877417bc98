package com.telvovex.sdk.payment.ui.state;

import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专属币明细：所属的专属币、已加载的记录、当前页的记录与分页状态，第一页记录缓存
 */
public final class ExclusiveLogState implements Serializable {
    private KSAppUserExclusiveEntity exclusive;
    private List<KSAppUserExclusiveLogEntity> logs = new ArrayList<>();
    private List<KSAppUserExclusiveLogEntity> newLogs = new ArrayList<>();
    private int page = 1;
    private int selectedIndex;
    private int count;
    private boolean hasMore;

    public final void setExclusive(KSAppUserExclusiveEntity exclusive) {
        this.exclusive = exclusive;
    }

    public final KSAppUserExclusiveEntity getAppInfo() {
        return exclusive;
    }

    public final KSAppUserExclusiveEntity getExclusiveId() {
        return exclusive;
    }

    public final List<KSAppUserExclusiveLogEntity> getLogs() {
        return logs;
    }

    public final List<KSAppUserExclusiveLogEntity> getMoreLogs() {
        return logs;
    }

    /** 设置当前页的记录 */
    public final void setLogs(List<KSAppUserExclusiveLogEntity> list) {
        newLogs = list;
        if (page == 1 && list != null) {
            CacheManager.getInstance().putList("CACHE_KEY_EXCLUSIVE_LOG", list, KSAppUserExclusiveLogEntity.class);
        }
    }

    public final List<KSAppUserExclusiveLogEntity> getNewLogs() {
        return newLogs;
    }

    public final int getPage() {
        return page;
    }

    public final void nextPage() {
        page++;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final boolean isFinished() {
        return hasMore;
    }

    public final boolean isHasMore() {
        return hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
