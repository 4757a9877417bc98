package com.telvovex.sdk.payment.ui.state;

import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专属币列表；loaded 表示列表已由用户中心带入，无需重新加载
 */
public final class ExclusiveListState implements Serializable {
    private List<KSAppUserExclusiveEntity> exclusives = new ArrayList<>();
    private boolean loaded;

    public final List<KSAppUserExclusiveEntity> getExclusives() {
        return exclusives;
    }

    public final void setExclusives(List<KSAppUserExclusiveEntity> list) {
        exclusives = list;
    }

    /** 设置加载到的列表并缓存 */
    public final void setItems(List<KSAppUserExclusiveEntity> list) {
        exclusives = list;
        if (list != null) {
            CacheManager.getInstance().putList("CACHE_KEY_EXCLUSIVE_LIST", list, KSAppUserExclusiveEntity.class);
        }
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setRefreshRequired(boolean loaded) {
        this.loaded = loaded;
    }
}
