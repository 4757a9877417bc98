package com.miralor.client.entity;

/**
 * 用户余额
 */
public class KSBalanceEntity extends KSBaseEntity {

    private static final long serialVersionUID = -2409383331084007074L;

    /** 夜神币余额 */
    private Long balanceCoin;

    public Long getBalanceCoin() {
        return balanceCoin;
    }

    public void setBalanceCoin(Long balanceCoin) {
        this.balanceCoin = balanceCoin;
    }

    @Override
    public String toString() {
        return "KSBalanceEntity [balanceCoin=" + balanceCoin + "]";
    }

}
