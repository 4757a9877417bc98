package com.telvovex.sdk.payment.ui.state;

/**
 * 消费返利红包：返还的专属币数
 */
public final class RedPacketModel {
    private long amount;

    public final Long getAmount() {
        return amount;
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }
}
