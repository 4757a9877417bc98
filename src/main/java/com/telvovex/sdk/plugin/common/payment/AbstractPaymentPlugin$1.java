/*
 * Handles the order created by contextProxy.consume and chooses how payment starts. On status zero
 * it stamps the app ID onto the order and wraps the caller's listener in
 * AbstractPaymentPlugin$1$1, which queries the pay result after payment. Without superStartPay it
 * calls doPay at once with no third-party entity; with it, superStartConsume runs first and
 * AbstractPaymentPlugin$1$2 then calls doPay. A nonzero status goes back to the caller unchanged.
 */
package com.telvovex.sdk.plugin.common.payment;

import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;
import com.miralor.client.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;

class AbstractPaymentPlugin$1 implements OnConsumeListener {
    /**
     * Package-visible so the nested callbacks can reach the listener, the role and the plugin.
     */
    final OnConsumeListener listener;
    final KSUserRoleEntity roleEntity;
    final AbstractPaymentPlugin plugin;

    AbstractPaymentPlugin$1(AbstractPaymentPlugin plugin, OnConsumeListener listener, KSUserRoleEntity roleEntity)
    {
        this.plugin = plugin;
        this.listener = listener;
        this.roleEntity = roleEntity;
    }

    @Override
    public void finish(NoxEvent<KSConsumeEntity> event) {
        if(event.getStatus() == 0) {
            final KSConsumeEntity entity = event.getObject();
            entity.setAppId(this.plugin.contextProxy.getAppInfo().getAppId());
            OnConsumeListener resultListener = new AbstractPaymentPlugin$1$1(this, entity);
            if(!this.plugin.superStartPay) {
                this.plugin.doPay(entity, this.roleEntity, (KSThirdConsumeEntity) null, resultListener);
            } else {
                // This class returns null from getThirdConsumeEntity, so when the flag is set and
                // there is no override, superStartConsume receives null.
                KSThirdConsumeEntity thirdConsumeEntity = this.plugin.getThirdConsumeEntity(entity);
                this.plugin.contextProxy.superStartConsume(thirdConsumeEntity, new AbstractPaymentPlugin$1$2(this, entity, resultListener));
            }
        } else {
            this.listener.finish(event);
        }

    }
}
