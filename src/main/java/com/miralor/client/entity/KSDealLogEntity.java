package com.miralor.client.entity;

import java.sql.Timestamp;

/**
 * 夜神币交易记录
 */
public class KSDealLogEntity extends KSBaseEntity {

    private static final long serialVersionUID = 8334941371447766048L;

    /** id */
    private Integer id;
    /** 用户id */
    private String uid;
    /** 订单id */
    private String orderId;
    /** 应用id */
    private String appId;
    /** 应用名称 */
    private String appName;
    /** 交易类型 */
    private Integer dealType;
    /** 变动夜神币 */
    private Long changeCoin;
    /** 充值金额 */
    private Long rechargeMoney;
    /** 充值方式 */
    private Integer rechargeType;
    /** 充值方式名称 */
    private String rechargeTypeName;
    /** 备注 */
    private String note;
    /** 创建时间 */
    private Timestamp createTime;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public Long getChangeCoin() {
        return changeCoin;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Integer getDealType() {
        return dealType;
    }

    public Integer getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getOrderId() {
        return orderId;
    }

    public Long getRechargeMoney() {
        return rechargeMoney;
    }

    public Integer getRechargeType() {
        return rechargeType;
    }

    public String getRechargeTypeName() {
        return rechargeTypeName;
    }

    public String getUid() {
        return uid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChangeCoin(Long changeCoin) {
        this.changeCoin = changeCoin;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setDealType(Integer dealType) {
        this.dealType = dealType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRechargeMoney(Long rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setRechargeType(Integer rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setRechargeTypeName(String rechargeTypeName) {
        this.rechargeTypeName = rechargeTypeName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "KSDealLogEntity [id=" + id + ", uid=" + uid + ", orderId=" + orderId + ", appId=" + appId
                + ", appName=" + appName + ", dealType=" + dealType + ", changeCoin=" + changeCoin
                + ", rechargeMoney=" + rechargeMoney + ", rechargeType=" + rechargeType
                + ", rechargeTypeName=" + rechargeTypeName + ", note=" + note + ", createTime=" + createTime + "]";
    }

}
