package com.miralor.client.entity;

import java.sql.Timestamp;

/**
 * 用户代金券
 */
public class KSAppActiveVoucherUserEntity extends KSBaseEntity {

    private static final long serialVersionUID = -4259943461478769719L;

    /** 代金券key */
    private String vcKey;
    /** 代金券标题 */
    private String vcTitle;
    /** 代金券描述 */
    private String vcDesc;
    /** 代金券金额 */
    private Long vcPrice;
    /** 最小额度 */
    private Long minMoney;
    /** 结束时间 */
    private Timestamp vcEndTime;
    /** 订单id */
    private String orderId;
    /** 当前页 */
    private Integer pageNum;
    /** 每页条数 */
    private Integer pageSize;

    public Long getMinMoney() {
        return minMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getVcDesc() {
        return vcDesc;
    }

    public Timestamp getVcEndTime() {
        return vcEndTime;
    }

    public String getVcKey() {
        return vcKey;
    }

    public Long getVcPrice() {
        return vcPrice;
    }

    public String getVcTitle() {
        return vcTitle;
    }

    public void setMinMoney(Long minMoney) {
        this.minMoney = minMoney;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setVcDesc(String vcDesc) {
        this.vcDesc = vcDesc;
    }

    public void setVcEndTime(Timestamp vcEndTime) {
        this.vcEndTime = vcEndTime;
    }

    public void setVcKey(String vcKey) {
        this.vcKey = vcKey;
    }

    public void setVcPrice(Long vcPrice) {
        this.vcPrice = vcPrice;
    }

    public void setVcTitle(String vcTitle) {
        this.vcTitle = vcTitle;
    }

    @Override
    public String toString() {
        return "KSAppActiveVoucherUserEntity [vcKey=" + vcKey + ", vcTitle=" + vcTitle + ", vcDesc=" + vcDesc
                + ", vcPrice=" + vcPrice + ", minMoney=" + minMoney + ", vcEndTime=" + vcEndTime
                + ", orderId=" + orderId + ", pageNum=" + pageNum + ", pageSize=" + pageSize + "]";
    }

}
