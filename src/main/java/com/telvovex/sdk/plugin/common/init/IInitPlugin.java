package com.telvovex.sdk.plugin.common.init;

import com.miralor.client.entity.KSAppEntity;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.plugin.proxy.IPluginContextProxy;

public interface IInitPlugin {
	void setContextProxy(IPluginContextProxy contextProxy);

	void init(KSAppEntity appEntity, OnInitListener listener);
}
