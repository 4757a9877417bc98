package com.telvovex.sdk.plugin.common.life;

import com.telvovex.sdk.plugin.proxy.IPluginContextProxy;

public interface ILifePlugin {
	void setContextProxy(IPluginContextProxy contextProxy);

	void onPause();

	void onResume();

	void onDestroy();
}
