package com.telvovex.sdk.plugin.def;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.telvovex.sdk.plugin.common.user.AbstractUserPlugin;

public class DefaultUserPlugin extends AbstractUserPlugin {
	@Override
	public void doLogin(KSUserEntity entity, OnLoginListener listener) {
		NoxEvent<KSUserEntity> event = new NoxEvent<KSUserEntity>(0);
		event.setObject(entity);
		listener.finish(event);
	}

	@Override
	public void doLogout(KSUserEntity entity, OnLogoutListener listener) {
		NoxEvent<KSUserEntity> event = new NoxEvent<KSUserEntity>(0);
		event.setObject(entity);
		listener.finish(event);
	}
}
