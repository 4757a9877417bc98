package com.telvovex.sdk.plugin.common.log;

import com.telvovex.sdk.plugin.proxy.IPluginContextProxy;

public interface IGameLogPlugin {
	void setContextProxy(IPluginContextProxy contextProxy);
}
