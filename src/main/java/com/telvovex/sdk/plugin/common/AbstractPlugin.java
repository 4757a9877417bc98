package com.telvovex.sdk.plugin.common;

import com.telvovex.sdk.plugin.proxy.IPluginContextProxy;

/**
 * 插件基类，通过 contextProxy 回调 SDK
 */
public abstract class AbstractPlugin {
	public IPluginContextProxy contextProxy;

	public void setContextProxy(IPluginContextProxy contextProxy) {
		this.contextProxy = contextProxy;
	}
}
