package com.telvovex.sdk.payment.history;

import android.content.ContentValues;

import com.telvovex.sdk.common.db.DbRecord;

import java.sql.Timestamp;

/**
 * 表 history 中的一条交易记录（serverId 为服务端的记录 id）
 */
public final class DealLogRecord implements DbRecord {
    private Integer id;
    private String uid;
    private Long changeCoin;
    private String orderId;
    private Integer dealType;
    private String note;
    private String appId;
    private Timestamp createTime;
    private Long rechargeMoney;
    private String appName;
    private Integer rechargeType;
    private String rechargeTypeName;

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setChangeCoin(Long changeCoin) {
        this.changeCoin = changeCoin;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setDealType(Integer dealType) {
        this.dealType = dealType;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public final void setRechargeMoney(Long rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setRechargeType(Integer rechargeType) {
        this.rechargeType = rechargeType;
    }

    public final void setRechargeTypeName(String rechargeTypeName) {
        this.rechargeTypeName = rechargeTypeName;
    }

    @Override
    public final ContentValues toInsertValues() {
        ContentValues values = toUpdateValues();
        values.put("serverId", id);
        return values;
    }

    @Override
    public final ContentValues toUpdateValues() {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("changeCoin", changeCoin);
        values.put("orderId", orderId);
        values.put("dealType", dealType);
        values.put("note", note);
        values.put("appId", appId);
        values.put("createTime", createTime == null ? null : Long.valueOf(createTime.getTime()));
        values.put("rechargeMoney", rechargeMoney);
        values.put("appName", appName);
        values.put("rechargeType", rechargeType);
        values.put("rechargeTypeName", rechargeTypeName);
        return values;
    }
}
