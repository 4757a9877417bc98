package com.telvovex.sdk.plugin.common.payment;

import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.plugin.proxy.IPluginContextProxy;

public interface IPaymentPlugin {
	void setContextProxy(IPluginContextProxy contextProxy);

	void pay(KSConsumeEntity entity, KSUserRoleEntity roleEntity, OnConsumeListener listener);
}
