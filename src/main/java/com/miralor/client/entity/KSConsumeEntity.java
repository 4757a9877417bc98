package com.miralor.client.entity;

/**
 * 消费订单
 */
public class KSConsumeEntity extends KSBaseEntity {

    private static final long serialVersionUID = -3954116882567924820L;

    /** 订单id */
    private String orderId;
    /** 应用id */
    private String appId;
    /** 游戏订单号 */
    private String goodsOrderId;
    /** 商品名称 */
    private String goodsTitle;
    /** 商品描述 */
    private String goodsDesc;
    /** 商品价格 */
    private Long goodsPrice;
    /** 订单金额 */
    private Long orderCoin;
    /** 实付金额 */
    private Long payedMoney;
    /** 支付方式 */
    private Integer payedType;
    /** 透传信息 */
    private String privateInfo;
    /** 通知地址 */
    private String notifyUrl;
    /** 备注 */
    private String note;
    /** 折扣key */
    private String disKey;
    /** 折扣率 */
    private String disRate;
    /** 专属币key */
    private String exKey;
    /** 代金券key */
    private String voucherKey;
    /** 代金券金额 */
    private Long voucherPrice;
    /** 返利专属币 */
    private Long rebateExCoin;
    /** 扩展字段A */
    private String extraA;

    public String getAppId() {
        return appId;
    }

    public String getDisKey() {
        return disKey;
    }

    public String getDisRate() {
        return disRate;
    }

    public String getExKey() {
        return exKey;
    }

    public String getExtraA() {
        return extraA;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public Long getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getNote() {
        return note;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public Long getOrderCoin() {
        return orderCoin;
    }

    public String getOrderId() {
        return orderId;
    }

    public Long getPayedMoney() {
        return payedMoney;
    }

    public Integer getPayedType() {
        return payedType;
    }

    public String getPrivateInfo() {
        return privateInfo;
    }

    public Long getRebateExCoin() {
        return rebateExCoin;
    }

    public String getVoucherKey() {
        return voucherKey;
    }

    public Long getVoucherPrice() {
        return voucherPrice;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDisKey(String disKey) {
        this.disKey = disKey;
    }

    public void setDisRate(String disRate) {
        this.disRate = disRate;
    }

    public void setExKey(String exKey) {
        this.exKey = exKey;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public void setGoodsPrice(Long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderCoin(Long orderCoin) {
        this.orderCoin = orderCoin;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayedMoney(Long payedMoney) {
        this.payedMoney = payedMoney;
    }

    public void setPayedType(Integer payedType) {
        this.payedType = payedType;
    }

    public void setPrivateInfo(String privateInfo) {
        this.privateInfo = privateInfo;
    }

    public void setRebateExCoin(Long rebateExCoin) {
        this.rebateExCoin = rebateExCoin;
    }

    public void setVoucherKey(String voucherKey) {
        this.voucherKey = voucherKey;
    }

    public void setVoucherPrice(Long voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    @Override
    public String toString() {
        return "KSConsumeEntity [orderId=" + orderId + ", appId=" + appId + ", goodsOrderId=" + goodsOrderId
                + ", goodsTitle=" + goodsTitle + ", goodsDesc=" + goodsDesc + ", goodsPrice=" + goodsPrice
                + ", orderCoin=" + orderCoin + ", payedMoney=" + payedMoney + ", payedType=" + payedType
                + ", privateInfo=" + privateInfo + ", notifyUrl=" + notifyUrl + ", note=" + note
                + ", disKey=" + disKey + ", disRate=" + disRate + ", exKey=" + exKey
                + ", voucherKey=" + voucherKey + ", voucherPrice=" + voucherPrice
                + ", rebateExCoin=" + rebateExCoin + ", extraA=" + extraA + "]";
    }

}
