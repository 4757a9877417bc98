package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.context.ContextRegistry;

/**
 * 收银台：获取支付配置（支付方式）
 */
final class SdkConfigLoader extends PageLoader<NoxConfigEntity> {
    final ConsumePresenter presenter;

    SdkConfigLoader(ConsumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        state = 0;
        ConfigContext configContext = (ConfigContext) ContextRegistry.getContext("config_context");
        configContext.loadConfig(configContext.getAppEntity().getChannelNum(), new SdkConfigCallback(this));
    }
}
