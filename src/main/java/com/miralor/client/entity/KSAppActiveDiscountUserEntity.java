/*
 * Serializable data holder for one user's entry in a discount activity, with boxed fields for ids,
 * times, amounts, flags and paging. Each field sits behind a plain getter and setter. Only the
 * paging getters add logic: they fall back to page 1 and size 10 when the stored value is null or
 * not positive. toString lists most fields but reads the raw paging fields, so it can show values
 * that the getters would replace. Six Integer constants name activity statuses 1 through 6.
 */
package com.miralor.client.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Every field type declared here (String, Integer, Long, Timestamp) is itself Serializable, so
 * instances serialize as long as any added field keeps to such types.
 */
public class KSAppActiveDiscountUserEntity extends KSBaseEntity implements
        Serializable {
    /** serialVersionUID. */
    private static final long serialVersionUID = 6171559073234641571L;

    /** 
     * 活动状态 未开始. 
     * 
     */
    public static final Integer STATUS_NOT_START = 1;
    /** 
     * 活动状态 进行中. 
     * 
     */
    public static final Integer STATUS_RUNNING = 2;
    /** 
     * 活动状态过期. 
     * 
     */
    public static final Integer STATUS_OUT_OF_DATE = 3;
    /** 
     * 活动状态 已用. 
     * 
     */
    public static final Integer STATUS_USED = 4;
    /** 
     * 活动状态 已关闭. 
     * 
     */
    public static final Integer STATUS_CLOSED = 5;
    /** 
     * 活动状态 游戏不可用. 
     * 
     */
    public static final Integer STATUS_APP_DISABLE = 6;
    /** id . */
    private Integer id;

    /** 用户id . */
    private String uid;
    
    /** 活动折扣id . */
    private Integer actDiscountId;
    
    /** 订单id . */
    private String orderId;

    /** 创建时间 . */
    private Timestamp createTime;

    /** 可用游戏id列表 . */
    private String enableAppIds;

    /** 开始时间 . */
    private Timestamp disStartTime;

    /** 结束时间 . */
    private Timestamp disEndTime;

    /** 渠道号 . */
    private String channelNum;

    /** 折扣率. */
    private String discountRate;

    /** 活动标题 . */
    private String actTitle;

    /** 活动详情 . */
    private String actDetail;

    /** 折扣描述 . */
    private String disDesc;

    /** 活动类型 . */
    private Integer actType;

    /** 最小额度 . */
    private Long minMoney;

    /** 最大额度 . */
    private Long maxMoney;

    /** 有效期. */
    private Integer validityPeriod;

    /** 是否使用过. */
    private Integer isUsed;
    
    /** 使用活动的标话折扣key . */
    private String actKey;

    /**
     * Not included in toString; held as one String that this class never splits or checks.
     */
    private String appIds;
    
    /** 用户不可用游戏id列表 . */
    private String disableAppIds;        
    
    /** 备注. */
    private String note;

    /** 更新时间. */
    private Timestamp updateTime;
    
    /** 扩展id. */
    private String extendId;

    /** 删除状态. */
    private Integer isDelete;
    
    /**
     * These three sit beside actTitle, actDetail and actKey but are separate fields with their own
     * setters; nothing here copies values between them.
     */
    private String disTitle;
    private String disDetail;    
    private String disKey;
    
    /**
     * disStatus and disCurStatus are independent boxed values; this class never derives one from
     * the other or from the time fields.
     */
    private Integer disStatus;
    private Integer disCurStatus;
    
    /**
     * Not included in toString, so it does not appear in logged output of this object.
     */
    private Integer enableStatus;
    
    /**
     * Default is the first page with ten rows; setPageNum and setPageSize may overwrite these with
     * null or non-positive values, which the getters then replace.
     */
    private Integer pageNum=1;
    private Integer pageSize=10;
    public String getActDetail() {
        return actDetail;
    }

    public Integer getActDiscountId() {
        return actDiscountId;
    }

    public String getActKey() {
        return actKey;
    }

    public String getActTitle() {
        return actTitle;
    }

    public Integer getActType() {
        return actType;
    }

    public String getAppIds() {
        return appIds;
    }

    /**
     * Overrides the base class accessor, so code reading channelNum through the base type gets
     * this class's field.
     */
    @Override
    public String getChannelNum() {
        return channelNum;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Integer getDisCurStatus() {
        return disCurStatus;
    }

    public String getDisDesc() {
        return disDesc;
    }

    public String getDisDetail() {
        return disDetail;
    }

    /**
     * Held as given; nothing here checks that disStartTime comes before disEndTime.
     */
    public Timestamp getDisEndTime() {
        return disEndTime;
    }

    public String getDisKey() {
        return disKey;
    }

    public Timestamp getDisStartTime() {
        return disStartTime;
    }

    public Integer getDisStatus() {
        return disStatus;
    }

    public String getDisTitle() {
        return disTitle;
    }

    public String getDisableAppIds() {
        return disableAppIds;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public String getEnableAppIds() {
        return enableAppIds;
    }

    public Integer getEnableStatus() {
        return enableStatus;
    }

    public String getExtendId() {
        return extendId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public Integer getIsUsed() {
        return isUsed;
    }

    /**
     * Stored as given; the class fixes no unit and never checks that minMoney is at most maxMoney.
     */
    public Long getMaxMoney() {
        return maxMoney;
    }

    public Long getMinMoney() {
        return minMoney;
    }

    public String getNote() {
        return note;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getPageNum() { 
    	// Guards against null and values at or below zero: after setPageNum(0) this returns 1, and
    	// after setPageNum(3) it returns 3.
    	return pageNum == null || pageNum.intValue() <= 0 ? 1 : this.pageNum;
    }

    public Integer getPageSize() {
        // Same fallback as getPageNum, with 10 as the default: setPageSize(-5) gives 10, and
        // setPageSize(20) gives 20.
        return pageSize == null || pageSize.intValue() <= 0 ? 10 : this.pageSize;
    }

    public String getUid() {
        return uid;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public Integer getValidityPeriod() {
        return validityPeriod;
    }

    public void setActDetail(String actDetail) {
        this.actDetail = actDetail;
    }

    public void setActDiscountId(Integer actDiscountId) {
        this.actDiscountId = actDiscountId;
    }

    public void setActKey(String actKey) {
        this.actKey = actKey;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public void setActType(Integer actType) {
        this.actType = actType;
    }

    public void setAppIds(String appIds) {
        this.appIds = appIds;
    }

    @Override
    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setDisCurStatus(Integer disCurStatus) {
        this.disCurStatus = disCurStatus;
    }

    public void setDisDesc(String disDesc) {
        this.disDesc = disDesc;
    }

    public void setDisDetail(String disDetail) {
        this.disDetail = disDetail;
    }

    public void setDisEndTime(Timestamp disEndTime) {
        this.disEndTime = disEndTime;
    }

    public void setDisKey(String disKey) {
        this.disKey = disKey;
    }

    public void setDisStartTime(Timestamp disStartTime) {
        this.disStartTime = disStartTime;
    }

    public void setDisStatus(Integer disStatus) {
        this.disStatus = disStatus;
    }

    public void setDisTitle(String disTitle) {
        this.disTitle = disTitle;
    }

    public void setDisableAppIds(String disableAppIds) {
        this.disableAppIds = disableAppIds;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public void setEnableAppIds(String enableAppIds) {
        this.enableAppIds = enableAppIds;
    }

    public void setEnableStatus(Integer enableStatus) {
        this.enableStatus = enableStatus;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsUsed(Integer isUsed) {
        this.isUsed = isUsed;
    }

    public void setMaxMoney(Long maxMoney) {
        this.maxMoney = maxMoney;
    }

    public void setMinMoney(Long minMoney) {
        this.minMoney = minMoney;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Stores the value unchecked; the fallback happens only when it is read through getPageNum.
     */
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidityPeriod(Integer validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    @Override
    public String toString() {
        // Prints pageNum and pageSize as stored, so a null pageSize prints "null" while
        // getPageSize returns 10.
        return "KSAppActiveDiscountUserEntity [id=" + id + ", createTime="
                + createTime + ", enableAppIds=" + enableAppIds + ", disStartTime="
                + disStartTime + ", disEndTime=" + disEndTime + ", channelNum="
                + channelNum + ", discountRate=" + discountRate + ", actTitle="
                + actTitle + ", actDetail=" + actDetail + ", disDesc=" + disDesc
                + ", actType=" + actType + ", minMoney=" + minMoney
                + ", maxMoney=" + maxMoney + ", isUsed=" + isUsed + ", actKey="
                + actKey + ", disableAppIds=" + disableAppIds + ", uid=" + uid
                + ", actDiscountId=" + actDiscountId + ", orderId=" + orderId
                + ", disStatus=" + disStatus + ", note=" + note
                + ", updateTime=" + updateTime + ", extendId=" + extendId
                + ", validityPeriod=" + validityPeriod + ", isDelete="
                + isDelete + ", disTitle=" + disTitle + ", disDetail="
                + disDetail + ", disKey=" + disKey + ", disCurStatus="
                + disCurStatus + ", pageNum=" + pageNum + ", pageSize="
                + pageSize + "]";
    }


}
