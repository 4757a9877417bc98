package com.telvovex.sdk.plugin.third;

import com.telvovex.sdk.noxpay.NoxSdkContext;

/**
 * 渠道插件注入点：渠道包在此用 ctx.setUserPlugin(...) 等替换默认插件，本包使用默认插件
 */
public final class PluginInjector {

	private PluginInjector() {
	}

	public static void doInjector(NoxSdkContext ctx) {
	}
}
