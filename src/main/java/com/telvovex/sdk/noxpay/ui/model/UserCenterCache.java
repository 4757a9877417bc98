/*
 * Holds the user-center data the callbacks fetch, in fields that the fragment and presenter read
 * back. Six setters, for user, config, download info, exclusive list, balance and ad list, also
 * write a non-null value to the CacheManager singleton under a fixed key. Passing null to them
 * clears only the field and leaves any earlier cached entry in place. The count, QR entity,
 * message, message list and order list stay in memory only. Two derived getters read the config
 * and the message list.
 */
package com.telvovex.sdk.noxpay.ui.model;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.miralor.client.entity.KSAppActiveUcAdEntity;
import com.miralor.client.entity.KSAppMsgUcEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSCommonEntity;
import com.miralor.client.entity.KSMyOrderEntity;
import com.miralor.client.entity.KSQrEntity;
import com.miralor.client.entity.KSUserEntity;

import java.io.Serializable;
import java.util.List;

public final class UserCenterCache implements Serializable {

    private KSUserEntity user;
    private NoxConfigEntity config;
    /**
     * Boxed, so it stays null until MyOrderCallback sets it from the reply's subCode.
     */
    private Integer count;

    private KSCommonEntity downloadInfo;
    private KSQrEntity qr;

    private KSAppMsgUcEntity msg;
    private List<KSAppMsgUcEntity> msgList;
    private List<KSAppUserExclusiveEntity> exclusiveList;
    private KSBalanceEntity balance;
    private List<KSAppActiveUcAdEntity> adList;
    private List<KSMyOrderEntity> orderList;

    public final KSUserEntity getUser() {
        return user;
    }

    public final void setUser(KSUserEntity user) {
        this.user = user;
        if (user != null) {
            // Only non-null users are cached under "CACHE_KEY_CURRENT_USER", so a null here leaves
            // the previous cached user in place.
            CacheManager.getInstance().put("CACHE_KEY_CURRENT_USER", user);
        }
    }

    public final NoxConfigEntity getConfig() {
        return config;
    }

    public final void setConfig(NoxConfigEntity config) {
        this.config = config;
        if (config != null) {
            CacheManager.getInstance().put("CACHE_KEY_CONFIG", config);
        }
    }

    public final Integer getCount() {
        return count;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final KSCommonEntity getDownloadInfo() {
        return downloadInfo;
    }

    public final void setDownloadInfo(KSCommonEntity data) {
        // The cache write happens before the field assignment; the order makes no difference,
        // since both use the same value.
        if (data != null) {
            CacheManager.getInstance().put("CACHE_QR_DOWNLOAD", data);
        }
        this.downloadInfo = data;
    }

    public final KSQrEntity getQr() {
        return qr;
    }

    public final void setQr(KSQrEntity qr) {
        this.qr = qr;
    }

    public final KSAppMsgUcEntity getMsg() {
        return msg;
    }

    public final void setMsg(KSAppMsgUcEntity entity) {
        this.msg = entity;
    }

    public final List<KSAppMsgUcEntity> getMsgList() {
        return msgList;
    }

    public final void setMsgList(List<KSAppMsgUcEntity> list) {
        this.msgList = list;
    }

    public final List<KSAppUserExclusiveEntity> getExclusiveList() {
        return exclusiveList;
    }

    public final void setExclusiveList(List<KSAppUserExclusiveEntity> list) {
        if (list != null) {
            // Lists are cached with their element class passed to CacheManager alongside the list.
            CacheManager.getInstance().put("CACHE_KEY_EXCLUSIVE_LIST", list, KSAppUserExclusiveEntity.class);
        }
        this.exclusiveList = list;

    }

    public final KSBalanceEntity getBalance() {
        return balance;
    }

    public final void setBalance(KSBalanceEntity balance) {
        this.balance = balance;
        if (balance != null) {
            CacheManager.getInstance().put("CACHE_KEY_BALANCE", balance);
        }
    }

    public final List<KSAppActiveUcAdEntity> getAdList() {
        return adList;
    }

    public final void setAdList(List<KSAppActiveUcAdEntity> list) {
        if (list != null) {
            CacheManager.getInstance().put("CACHE_KEY_AD_LIST", list, KSAppActiveUcAdEntity.class);
        }
        this.adList = list;
    }

    public final List<KSMyOrderEntity> getOrderList() {
        return orderList;
    }

    public final void setOrderList(List<KSMyOrderEntity> list) {
        this.orderList = list;
    }

    /**
     * Returns the config's QQ value, or an empty string while no config has been set.
     */
    public final String getServiceQq() {
        if (config != null) {
            return config.getQq();
        }
        return "";
    }

    /**
     * Adds the counts of messages of type 1 and type 5 in msgList, as computed by DisplayUtils.
     * For example, two type-1 messages and one type-5 message give 3.
     */
    public final int getUnreadCount() {

        return DisplayUtils.getMsgCountByType(msgList, 1)
                + DisplayUtils.getMsgCountByType(msgList, 5);
    }
}
