package com.elritra.elritra.sdk.bean;

import java.io.Serializable;

/**
 * 游戏的支付参数，下单后保存到本地用于查询支付状态
 */
public class ElritraPayParamsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int price;
    private String orderID;
    private String extension;
    private String productName;
    private String productDesc;
    private String productId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String vip;
    private String remark;
    private String zzUID;
    private String zzPayType;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setZzUID(String zzUID) {
        this.zzUID = zzUID;
    }

    public void setZzPayType(String zzPayType) {
        this.zzPayType = zzPayType;
    }
}
