package com.telvovex.sdk.payment;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 消费返利：按活动规则（返利比例，如 "0.1"）计算返还的专属币
 */
public final class RebateCalculator {

    public static long calculate(long payAmount, String rule) {
        BigDecimal rebate = new BigDecimal(payAmount)
                .multiply(new BigDecimal(rule))
                .setScale(0, RoundingMode.FLOOR);
        return rebate.longValue();
    }
}
