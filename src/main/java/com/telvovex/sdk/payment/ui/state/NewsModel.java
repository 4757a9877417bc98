package com.telvovex.sdk.payment.ui.state;

import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSAppMsgEntity;
import com.miralor.client.entity.KSUserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心列表：已加载的消息、当前页的消息、分页状态及当前打开的消息，第一页消息缓存
 */
public final class NewsModel implements Serializable {
    private List<KSAppMsgEntity> messages = new ArrayList<>();
    private List<KSAppMsgEntity> pageMessages = new ArrayList<>();
    private int page = 1;
    private int insertStart;
    private int insertCount;
    private boolean finished;
    private KSAppMsgEntity currentMessage;
    private KSUserEntity user;

    public final List<KSAppMsgEntity> getMessages() {
        return messages;
    }

    public final void setMessages(List<KSAppMsgEntity> list) {
        messages = list;
    }

    public final List<KSAppMsgEntity> getMoreMsgs() {
        return messages;
    }

    /** 设置当前页的消息 */
    public final void setMsgs(List<KSAppMsgEntity> list) {
        pageMessages = list;
        if (page == 1 && list != null) {
            CacheManager.getInstance().putList("CACHE_KEY_NEWS_LIST", list, KSAppMsgEntity.class);
        }
    }

    public final List<KSAppMsgEntity> getPageMessages() {
        return pageMessages;
    }

    /** 要加载的页码 */
    public final int getMsgIds() {
        return page;
    }

    public final int getPage() {
        return page;
    }

    public final void nextPage() {
        page++;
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

    public final KSAppMsgEntity getCurrentMessage() {
        return currentMessage;
    }

    public final void setCurrentMessage(KSAppMsgEntity currentMessage) {
        this.currentMessage = currentMessage;
    }

    public final KSUserEntity getUser() {
        return user;
    }

    public final void setUser(KSUserEntity user) {
        this.user = user;
    }
}
