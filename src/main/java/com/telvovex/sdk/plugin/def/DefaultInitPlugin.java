/*
 * Init plugin that does no work: doInit synchronously finishes the listener on the calling thread
 * with status 1005 and the same app entity it received.
 */
package com.telvovex.sdk.plugin.def;

import com.miralor.client.entity.KSAppEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.plugin.common.init.AbstractInitPlugin;
import com.telvovex.sdk.plugin.common.init.IInitPlugin;

public class DefaultInitPlugin extends AbstractInitPlugin implements
		IInitPlugin {
	@Override
	protected void doInit(KSAppEntity appEntity, OnInitListener listener) {
		NoxEvent<KSAppEntity> event = new NoxEvent<KSAppEntity>(
				1005);
		event.setObject(appEntity);
		listener.finish(event);
	}
}
