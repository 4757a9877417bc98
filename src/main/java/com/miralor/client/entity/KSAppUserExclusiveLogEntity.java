package com.miralor.client.entity;

import java.sql.Timestamp;

/**
 * 专属币明细
 */
public class KSAppUserExclusiveLogEntity extends KSBaseEntity {

    private static final long serialVersionUID = -5801271682273804824L;

    /** 专属币key */
    private String exKey;
    /** 应用id */
    private String appId;
    /** 交易类型 */
    private Integer dealType;
    /** 交易类型名称 */
    private String dealTypeName;
    /** 变动专属币 */
    private Long changeExCoin;
    /** 创建时间 */
    private Timestamp createTime;
    /** 当前页 */
    private Integer pageNum;
    /** 每页条数 */
    private Integer pageSize;

    public String getAppId() {
        return appId;
    }

    public Long getChangeExCoin() {
        return changeExCoin;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Integer getDealType() {
        return dealType;
    }

    public String getDealTypeName() {
        return dealTypeName;
    }

    public String getExKey() {
        return exKey;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChangeExCoin(Long changeExCoin) {
        this.changeExCoin = changeExCoin;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setDealType(Integer dealType) {
        this.dealType = dealType;
    }

    public void setDealTypeName(String dealTypeName) {
        this.dealTypeName = dealTypeName;
    }

    public void setExKey(String exKey) {
        this.exKey = exKey;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "KSAppUserExclusiveLogEntity [exKey=" + exKey + ", appId=" + appId + ", dealType=" + dealType
                + ", dealTypeName=" + dealTypeName + ", changeExCoin=" + changeExCoin
                + ", createTime=" + createTime + ", pageNum=" + pageNum + ", pageSize=" + pageSize + "]";
    }

}
