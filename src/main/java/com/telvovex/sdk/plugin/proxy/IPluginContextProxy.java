package com.telvovex.sdk.plugin.proxy;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.telvovex.sdk.export.listener.OnThirdConsumeListener;

/**
 * 插件回调 SDK 的入口
 */
public interface IPluginContextProxy {
	KSAppEntity getAppInfo();

	void superLogin(KSUserEntity entity, OnLoginListener listener);

	void superPreVerify(String url, KSUserEntity entity, OnLoginListener listener);

	void superTokenVerify(String url, KSUserEntity entity, OnLoginListener listener);

	void logout(OnLogoutListener listener);

	void consume(KSConsumeEntity entity, KSUserRoleEntity roleEntity, OnConsumeListener listener);

	void superStartConsume(KSThirdConsumeEntity entity, OnThirdConsumeListener listener);

	void bindPayResultService(KSConsumeEntity entity, KSThirdConsumeEntity thirdEntity, OnConsumeListener listener);

	void bindPayResultService(KSConsumeEntity entity, OnConsumeListener listener);
}
