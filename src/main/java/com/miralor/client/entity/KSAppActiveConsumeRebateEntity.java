package com.miralor.client.entity;

/**
 * 消费返利活动
 */
public class KSAppActiveConsumeRebateEntity extends KSBaseEntity {

    private static final long serialVersionUID = 787755034001085562L;

    /** 返利规则 */
    private String rule;
    /** 返利说明，%s 为返还的专属币 */
    private String consumeNote;
    /** 使用抵扣券、优惠券时的返利说明 */
    private String consumeDiscountNote;

    public String getConsumeDiscountNote() {
        return consumeDiscountNote;
    }

    public String getConsumeNote() {
        return consumeNote;
    }

    public String getRule() {
        return rule;
    }

    public void setConsumeDiscountNote(String consumeDiscountNote) {
        this.consumeDiscountNote = consumeDiscountNote;
    }

    public void setConsumeNote(String consumeNote) {
        this.consumeNote = consumeNote;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    @Override
    public String toString() {
        return "KSAppActiveConsumeRebateEntity [rule=" + rule + ", consumeNote=" + consumeNote
                + ", consumeDiscountNote=" + consumeDiscountNote + "]";
    }

}
