package com.telvovex.sdk.plugin.common.init;

import com.miralor.client.entity.KSAppEntity;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.plugin.common.AbstractPlugin;

public abstract class AbstractInitPlugin extends AbstractPlugin implements IInitPlugin {

	@Override
	public void init(KSAppEntity appEntity, OnInitListener listener) {
		doInit(appEntity, listener);
	}

	protected abstract void doInit(KSAppEntity appEntity, OnInitListener listener);
}
