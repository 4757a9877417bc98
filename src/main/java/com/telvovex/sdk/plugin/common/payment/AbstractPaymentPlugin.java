/*
 * Runs a payment as a chain: pay has the context proxy create the order, doPay carries out the
 * subclass's payment, and queryPayResult binds the pay result service. The superStartPay flag adds
 * a superStartConsume step before doPay. The superSelectOrder flag switches the result query to
 * the variant that takes a third-party entity and pause times. Subclasses supply doPay and may
 * override the two third-party entity hooks, which return null here.
 */
package com.telvovex.sdk.plugin.common.payment;

import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;
import com.miralor.client.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.plugin.common.AbstractPlugin;

public abstract class AbstractPaymentPlugin extends AbstractPlugin implements IPaymentPlugin {
    /**
     * Set as the payed type on each order in both queryPayResult variants.
     */
    private static final Integer PAY_TYPE_THIRD = Integer.valueOf(50);
    protected boolean superStartPay = false;
    protected boolean superSelectOrder = false;
    /**
     * Empty means no pause times are attached to the result query.
     */
    protected String pauseTimes = "";

    @Override
    public void pay(final KSConsumeEntity oldEntity, final KSUserRoleEntity roleEntity, final OnConsumeListener listener) {
        // A null or empty description is replaced with a fixed placeholder before the order is
        // sent.
        if(oldEntity.getGoodsDesc() == null || oldEntity.getGoodsDesc().equals("")) {
            oldEntity.setGoodsDesc("商品描述");
        }

        this.contextProxy.consume(oldEntity, roleEntity, new AbstractPaymentPlugin$1(this, listener, roleEntity));
    }

    /**
     * Receives a null thirdEntity when superStartPay is false, or the object from the
     * superStartConsume reply when it is true. The listener is the wrapper that goes on to query
     * the pay result.
     */
    public abstract void doPay(KSConsumeEntity entity, KSUserRoleEntity roleEntity, KSThirdConsumeEntity thirdEntity, OnConsumeListener listener);

    final void queryPayResult(KSConsumeEntity entity, KSThirdConsumeEntity thirdEntity, OnConsumeListener listener) {
        entity.setPayedType(PAY_TYPE_THIRD);
        // Only a non-empty value is copied into extraA; an empty one leaves extraA as it was.
        if(this.pauseTimes != null && !this.pauseTimes.equals("")) {
            entity.setExtraA(this.getPauseTimes());
        }

        this.contextProxy.bindPayResultService(entity, thirdEntity, listener);
    }

    /**
     * Unlike the other variant, this one leaves extraA alone and sends no third-party entity.
     */
    final void queryPayResult(KSConsumeEntity entity, OnConsumeListener listener) {
        entity.setPayedType(PAY_TYPE_THIRD);
        this.contextProxy.bindPayResultService(entity, listener);
    }

    public boolean isSuperStartPay() {
        return this.superStartPay;
    }

    public KSThirdConsumeEntity getPostThirdConsumeEntity(KSConsumeEntity entity) {
        return null;
    }

    public KSThirdConsumeEntity getThirdConsumeEntity(KSConsumeEntity entity) {
        return null;
    }

    public void setSuperStartPay(boolean superStartPay) {
        this.superStartPay = superStartPay;
    }

    public boolean isSuperSelectOrder() {
        return this.superSelectOrder;
    }

    public void setSuperSelectOrder(boolean superSelectOrder) {
        this.superSelectOrder = superSelectOrder;
    }

    public String getPauseTimes() {
        return this.pauseTimes;
    }

    public void setPauseTimes(String pauseTimes) {
        this.pauseTimes = pauseTimes;
    }
}
