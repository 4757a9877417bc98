package com.miralor.client.entity;

/**
 * 充值订单
 */
public class KSRechargeEntity extends KSBaseEntity {

    private static final long serialVersionUID = -460787687528965394L;

    /** 订单id */
    private String orderId;
    /** 订单金额 */
    private Long orderMoney;
    /** 订单夜神币 */
    private Long orderCoin;
    /** 实付金额 */
    private Long payedMoney;
    /** 支付方式 */
    private Integer payedType;
    /** 支付单 */
    private String payedOrder;
    /** 支付状态 */
    private Integer payedStatus;
    /** 备注 */
    private String note;

    public String getNote() {
        return note;
    }

    public Long getOrderCoin() {
        return orderCoin;
    }

    public String getOrderId() {
        return orderId;
    }

    public Long getOrderMoney() {
        return orderMoney;
    }

    public Long getPayedMoney() {
        return payedMoney;
    }

    public String getPayedOrder() {
        return payedOrder;
    }

    public Integer getPayedStatus() {
        return payedStatus;
    }

    public Integer getPayedType() {
        return payedType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderCoin(Long orderCoin) {
        this.orderCoin = orderCoin;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderMoney(Long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setPayedMoney(Long payedMoney) {
        this.payedMoney = payedMoney;
    }

    public void setPayedOrder(String payedOrder) {
        this.payedOrder = payedOrder;
    }

    public void setPayedStatus(Integer payedStatus) {
        this.payedStatus = payedStatus;
    }

    public void setPayedType(Integer payedType) {
        this.payedType = payedType;
    }

    @Override
    public String toString() {
        return "KSRechargeEntity [orderId=" + orderId + ", orderMoney=" + orderMoney
                + ", orderCoin=" + orderCoin + ", payedMoney=" + payedMoney + ", payedType=" + payedType
                + ", payedOrder=" + payedOrder + ", payedStatus=" + payedStatus + ", note=" + note + "]";
    }

}
