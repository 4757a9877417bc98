package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.utils.AppUtils;

/** SdkConfigTask - 载入当前渠道的 SDK 配置
 */
final class SdkConfigTask extends PageLoader<NoxConfigEntity> {

	SdkConfigTask(FindPassInputTelPresenter presenter){
		this.presenter = presenter;
	}
	final FindPassInputTelPresenter presenter;

	@Override
	public void execute() {
		ConfigContext configContext = (ConfigContext) ContextRegistry.getContext("config_context");
		configContext.loadConfig(AppUtils.getChannelNum(presenter.userController.getContext()), new SdkConfigCallback(this));
	}
}
