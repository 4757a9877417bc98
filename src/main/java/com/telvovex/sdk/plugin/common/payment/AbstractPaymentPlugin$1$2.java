/*
 * Receives the reply from superStartConsume. On status zero it calls doPay with the order, the
 * role and the third-party consume object from the reply, passing the result listener built in
 * AbstractPaymentPlugin$1. On failure it reports a new event with status 1 to the caller's
 * listener.
 */
package com.telvovex.sdk.plugin.common.payment;

import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnThirdConsumeListener;

class AbstractPaymentPlugin$1$2 implements OnThirdConsumeListener {
    private AbstractPaymentPlugin$1 outer;
    private KSConsumeEntity entity;
    private OnConsumeListener listener;

    AbstractPaymentPlugin$1$2(AbstractPaymentPlugin$1 outer, KSConsumeEntity entity, OnConsumeListener listener)
    {
        this.outer = outer;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void finish(NoxEvent<KSThirdConsumeEntity> event) {
        if(event.getStatus() == 0) {
            KSThirdConsumeEntity object = event.getObject();
            this.outer.plugin.doPay(this.entity, this.outer.roleEntity, object, this.listener);
        } else {
            // Only status 1 reaches the caller; the failed event's own status and object are not
            // passed on.
            NoxEvent event1 = new NoxEvent(1);
            this.outer.listener.finish(event1);
        }

    }
}
