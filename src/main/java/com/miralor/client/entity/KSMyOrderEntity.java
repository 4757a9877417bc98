package com.miralor.client.entity;

import java.sql.Timestamp;

/**
 * 我的订单
 */
public class KSMyOrderEntity extends KSBaseEntity {

    private static final long serialVersionUID = 7812789297719598774L;

    /** 用户id */
    private String uid;
    /** 订单id */
    private String orderId;
    /** 应用名称 */
    private String appName;
    /** 应用图标 */
    private String appIcon;
    /** 商品名称 */
    private String goodsTitle;
    /** 商品价格 */
    private Long goodsPrice;
    /** 订单备注 */
    private String orderNote;
    /** 下单时间 */
    private Timestamp orderTime;
    /** 当前页 */
    private Integer pageNum;
    /** 每页条数 */
    private Integer pageSize;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public Long getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public Timestamp getOrderTime() {
        return orderTime;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getUid() {
        return uid;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setGoodsPrice(Long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public void setOrderTime(Timestamp orderTime) {
        this.orderTime = orderTime;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "KSMyOrderEntity [uid=" + uid + ", orderId=" + orderId + ", appName=" + appName
                + ", appIcon=" + appIcon + ", goodsTitle=" + goodsTitle + ", goodsPrice=" + goodsPrice
                + ", orderNote=" + orderNote + ", orderTime=" + orderTime + ", pageNum=" + pageNum
                + ", pageSize=" + pageSize + "]";
    }

}
