/*
 * Receives the outcome of doPay and, on status zero, asks the context proxy to bind the pay result
 * service for the order. When superSelectOrder is set it uses the three-argument query with the
 * entity from getPostThirdConsumeEntity; otherwise it uses the two-argument query. A nonzero
 * status goes unchanged to the caller's listener.
 */
package com.telvovex.sdk.plugin.common.payment;

import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;

class AbstractPaymentPlugin$1$1 implements OnConsumeListener {
    private AbstractPaymentPlugin$1 outer;
    private KSConsumeEntity entity;

    AbstractPaymentPlugin$1$1(AbstractPaymentPlugin$1 outer, KSConsumeEntity entity)
    {
        this.outer = outer;
        this.entity = entity;
    }

    @Override
    public void finish(NoxEvent<KSConsumeEntity> event) {
        if(event.getStatus() == 0) {
            if(this.outer.plugin.superSelectOrder) {
                // The base class returns null here, so without an override the query gets a null
                // third-party entity.
                KSThirdConsumeEntity thirdConsumeEntity = this.outer.plugin.getPostThirdConsumeEntity(this.entity);
                this.outer.plugin.queryPayResult(this.entity, thirdConsumeEntity, this.outer.listener);
            } else {
                this.outer.plugin.queryPayResult(this.entity, this.outer.listener);
            }
        } else {
            this.outer.listener.finish(event);
        }

    }
}
