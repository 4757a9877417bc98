package com.telvovex.sdk.plugin.def;

import com.telvovex.sdk.plugin.common.AbstractPlugin;
import com.telvovex.sdk.plugin.common.life.ILifePlugin;

public class DefaultLifePlugin extends AbstractPlugin implements ILifePlugin {
	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}
}
