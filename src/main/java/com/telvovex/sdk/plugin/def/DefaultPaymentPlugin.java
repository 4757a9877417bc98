package com.telvovex.sdk.plugin.def;

import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.plugin.common.AbstractPlugin;
import com.telvovex.sdk.plugin.common.payment.IPaymentPlugin;

public class DefaultPaymentPlugin extends AbstractPlugin implements IPaymentPlugin {
	@Override
	public void pay(KSConsumeEntity entity, KSUserRoleEntity roleEntity, OnConsumeListener listener) {
		contextProxy.consume(entity, roleEntity, listener);
	}
}
