package com.telvovex.sdk.plugin.def;

import com.telvovex.sdk.plugin.common.AbstractPlugin;
import com.telvovex.sdk.plugin.common.log.IGameLogPlugin;

public class DefaultGameLogPlugin extends AbstractPlugin implements IGameLogPlugin {
}
