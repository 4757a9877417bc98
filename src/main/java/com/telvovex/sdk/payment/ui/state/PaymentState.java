/*
 * Models one payment: the order being paid, the user's balance, the voucher, discount and
 * exclusive offers on hand, and the amounts to deduct. Picking an offer through applyExclusive,
 * selectVoucher or selectDiscount rewrites the keys and payedMoney on the held KSConsumeEntity. A
 * successful pick clears the keys of the other two offers. The three compute methods must then run
 * in order, exclusive, balance, remaining, because each reads the field the one before wrote.
 * Setting a non-null balance also writes it to CacheManager.
 */
package com.telvovex.sdk.payment.ui.state;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.DiscountVoucherAgent;
import com.telvovex.sdk.payment.WealthContext;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSConsumeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * State of the payment flow: the order, balance, discounts, vouchers, exclusive
 * offer, config and the selected preferential stage, plus the exclusive, balance
 * and remaining amounts computed from them.
 */
public class PaymentState implements Serializable {
    private KSBalanceEntity balanceEntity;
    private NoxConfigEntity configEntity;
    private KSConsumeEntity consumeEntity;
    private List<KSAppActiveVoucherUserEntity> voucherList;
    private List<KSAppActiveDiscountUserEntity> discountList;
    private PaymentStage stage = PaymentStage.INITIAL;
    private KSAppUserExclusiveEntity exclusiveEntity;
    private int voucherIndex;
    private int discountIndex;
    private KSAppActiveConsumeRebateEntity rebateEntity;
    private long balanceDeduction;
    private long exclusiveDeduction;
    private long remainingAmount;

    private static final String TAG = PaymentState.class.getName();

    public enum PaymentStage {
        INITIAL, VOUCHER, DISCOUNT, EXCLUSIVE, NONE, NOT_USED
    }

    public final KSBalanceEntity getBalanceEntity() {
        return balanceEntity;
    }

    public final void setBalanceEntity(KSBalanceEntity balance) {
        balanceEntity = balance;
        // A null balance clears the field but leaves any earlier cached balance in place.
        if (balance != null) {
            CacheManager.getInstance().put("CACHE_KEY_BALANCE", balance);
        }
    }

    public final void setConfigEntity(NoxConfigEntity config) {
        configEntity = config;
    }

    public final KSConsumeEntity getConsumeEntity() {
        return consumeEntity;
    }

    public final void setConsumeEntity(KSConsumeEntity consume) {
        consumeEntity = consume;
    }

    public final void setVoucherList(List<KSAppActiveVoucherUserEntity> vouchers) {
        voucherList = vouchers;
    }

    public final void setStage(PaymentStage paymentStage) {
        stage = paymentStage;
    }

    public final void setExclusiveEntity(KSAppUserExclusiveEntity exclusive) {
        exclusiveEntity = exclusive;
    }

    public final void setDiscountList(List<KSAppActiveDiscountUserEntity> discounts) {
        discountList = discounts;
    }

    public final void applyExclusive(boolean useExclusive) {
        // Both branches reset payedMoney to the full order coin, which drops any voucher or
        // discount price. Only the true branch with an exclusive offer on hand also clears the
        // voucher and discount keys. consumeEntity must already be set.
        if (exclusiveEntity != null && useExclusive) {
            consumeEntity.setExKey(exclusiveEntity.getExKey());
            consumeEntity.setPayedMoney(consumeEntity.getOrderCoin());
            consumeEntity.setVoucherKey(null);
            consumeEntity.setDisKey(null);
        } else {
            consumeEntity.setExKey(null);
            consumeEntity.setPayedMoney(consumeEntity.getOrderCoin());
        }
    }

    public final boolean hasStageAvailable(PaymentStage paymentStage) {
        // Only DISCOUNT, VOUCHER and EXCLUSIVE can be available; INITIAL, NONE and NOT_USED always
        // give false. EXCLUSIVE also needs a positive exCoin, not just an entity.
        switch (paymentStage) {
            case DISCOUNT:
                return discountList != null && discountList.size() > 0;
            case VOUCHER:
                return voucherList != null && voucherList.size() > 0;
            case EXCLUSIVE:
                return exclusiveEntity != null && exclusiveEntity.getExCoin() > 0;
            default:
                return false;
        }
    }

    public final void selectVoucher(int voucherIndex) {
        // A negative index, or an empty voucherList, means no voucher. The index is still stored,
        // the voucher key is cleared and payedMoney is reset to the order coin, while the discount
        // and exclusive keys stay as they are.
        if (voucherIndex < 0 || voucherList.size() <= 0) {
            this.voucherIndex = voucherIndex;
            consumeEntity.setVoucherKey(null);
            consumeEntity.setPayedMoney(consumeEntity.getOrderCoin());
            return;
        }
        this.voucherIndex = voucherIndex;
        WealthContext wealthContext = (WealthContext) ContextRegistry.get("wealth_context");
        KSAppActiveVoucherUserEntity voucher = voucherList.get(voucherIndex);
        if (voucher != null && voucher.getVcPrice() != null) {
            // goodsPrice keeps the full order coin, while payedMoney below gets the reduced
            // amount.
            consumeEntity.setGoodsPrice(consumeEntity.getOrderCoin().longValue());
            long payed = WealthContext.diffNonNegative(consumeEntity.getOrderCoin(), voucher.getVcPrice());
            // A result of zero or less is stored as 0, so payedMoney is never negative on this
            // path.
            consumeEntity.setPayedMoney(payed > 0L ? Long.valueOf(payed) : Long.valueOf(0L));
            consumeEntity.setVoucherKey(voucher.getVcKey());
            consumeEntity.setVoucherPrice(voucher.getVcPrice());
        } else {
            consumeEntity.setPayedMoney(consumeEntity.getOrderCoin());
        }
        // A voucher excludes the discount and the exclusive offer
        consumeEntity.setDisKey(null);
        consumeEntity.setExKey(null);
    }

    public final void selectDiscount(int discountIndex) {
        // Follows the same deselect rule as selectVoucher: a negative index or an empty list
        // clears only the discount key and resets payedMoney.
        if (discountIndex < 0 || discountList.size() <= 0) {
            this.discountIndex = discountIndex;
            consumeEntity.setDisKey(null);
            consumeEntity.setPayedMoney(consumeEntity.getOrderCoin());
            return;
        }
        this.discountIndex = discountIndex;
        WealthContext wealthContext = (WealthContext) ContextRegistry.get("wealth_context");
        KSAppActiveDiscountUserEntity discount = discountList.get(discountIndex);
        // A null or empty rate string is treated like no discount: payedMoney falls back to the
        // order coin and disKey is left unchanged.
        if (discount != null && discount.getDiscountRate() != null && !discount.getDiscountRate().equals("")) {
            long orderCoin = consumeEntity.getOrderCoin();
            consumeEntity.setGoodsPrice(orderCoin);
            String discountRate = discount.getDiscountRate();
            // The amount to pay comes from DiscountVoucherAgent using the raw rate string, which
            // is also copied onto the entity as disRate.
            consumeEntity.setPayedMoney(DiscountVoucherAgent.calcDiscountAmount(orderCoin, discountRate));
            consumeEntity.setDisKey(discount.getDisKey());
            consumeEntity.setDisRate(discountRate);
        } else {
            consumeEntity.setPayedMoney(consumeEntity.getOrderCoin());
        }
        // A discount excludes the voucher and the exclusive offer
        consumeEntity.setVoucherKey(null);
        consumeEntity.setExKey(null);
    }

    // --- Amounts computed by the compute* methods ---

    public final long getExclusiveDeduction() {
        return exclusiveDeduction;
    }

    public final long getBalanceDeduction() {
        return balanceDeduction;
    }

    public final long getRemainingAmount() {
        return remainingAmount;
    }

    // --- Pass-through accessors ---

    public final List<KSAppActiveVoucherUserEntity> getVoucherList() {
        return voucherList;
    }

    public final List<KSAppActiveDiscountUserEntity> getDiscountList() {
        return discountList;
    }

    public final KSAppUserExclusiveEntity getExclusiveEntity() {
        return exclusiveEntity;
    }

    public final int getDiscountIndex() {
        return discountIndex;
    }

    public final int getVoucherIndex() {
        return voucherIndex;
    }

    public final PaymentStage getStage() {
        return stage;
    }

    public final NoxConfigEntity getConfigEntity() {
        return configEntity;
    }

    public final KSAppActiveConsumeRebateEntity getRebateEntity() {
        return rebateEntity;
    }

    public final void setRebateEntity(KSAppActiveConsumeRebateEntity rebate) {
        rebateEntity = rebate;
    }

    public final boolean isInUse() {
        // True for INITIAL, VOUCHER, DISCOUNT and EXCLUSIVE; false only for NOT_USED and NONE.
        return (stage == PaymentStage.NOT_USED || stage == PaymentStage.NONE) ? false : true;
    }

    public final boolean isCreditPayment() {
        // getPayedType must be non-null. Codes 25 and 26 count here, while 27 is checked
        // separately by isWealthPayment.
        return (consumeEntity.getPayedType().intValue() == 25
                || consumeEntity.getPayedType().intValue() == 26)
                ? true : false;
    }

    public final boolean isWealthPayment() {
        return consumeEntity.getPayedType().intValue() == 27;
    }

    public final boolean hasRebateRule() {
        return rebateEntity != null && rebateEntity.getRule() != null
                && rebateEntity.getRule().length() > 0;
    }

    public final void computeExclusiveDeduction() {
        // The deduction applies only when an exclusive key is set on the order, which
        // applyExclusive(true) does.
        if (consumeEntity != null && exclusiveEntity != null && consumeEntity.getExKey() != null) {
            if (exclusiveEntity.getExCoin() > 0) {
                // Capped at the order coin. For an order of 100, exCoin 30 deducts 30 and exCoin
                // 150 deducts 100.
                exclusiveDeduction = exclusiveEntity.getExCoin() >= consumeEntity.getOrderCoin()
                        ? consumeEntity.getOrderCoin()
                        : exclusiveEntity.getExCoin();
            } else {
                exclusiveDeduction = 0;
            }
        } else {
            exclusiveDeduction = 0;
        }
    }

    public final void computeBalanceDeduction() {
        // Must follow computeExclusiveDeduction, since it subtracts the current
        // exclusiveDeduction.
        if (balanceEntity == null || consumeEntity == null) {
            balanceDeduction = 0;
            return;
        }
        long amountAfterExclusive = consumeEntity.getPayedMoney() - exclusiveDeduction;
        // Takes the smaller of the balance and what is left to pay. payedMoney 100 minus exclusive
        // 30 leaves 70, so a balance of 50 deducts 50 and a balance of 80 deducts 70.
        if (balanceEntity.getBalanceCoin() >= amountAfterExclusive) {
            balanceDeduction = amountAfterExclusive;
        } else {
            balanceDeduction = balanceEntity.getBalanceCoin();
        }
    }

    public final void computeRemainingAmount() {
        // Needs both earlier compute methods. Continuing the example, 100 - 30 - 50 leaves 20.
        long rest = consumeEntity.getPayedMoney()
                - exclusiveDeduction
                - balanceDeduction;
        remainingAmount = rest;
        // A zero or negative difference is clamped to 0, so the remaining amount is never
        // negative.
        if (rest <= 0) {
            remainingAmount = 0;
        }
    }
}
