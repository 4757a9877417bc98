package com.telvovex.sdk.plugin.common.user;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.telvovex.sdk.plugin.proxy.IPluginContextProxy;

public interface IUserPlugin {
	void setContextProxy(IPluginContextProxy contextProxy);

	void login(KSUserEntity entity, OnLoginListener listener);

	void logout(KSUserEntity entity, OnLogoutListener listener);
}
