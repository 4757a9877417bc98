package com.telvovex.sdk.upgrade.ui.presenter;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.upgrade.UpgradeController;
import com.telvovex.sdk.upgrade.ui.view.UpgradeIndexDialog;

import java.lang.ref.WeakReference;

/**
 * 升级首页的业务
 */
public class UpgradeIndexPresenter {
	static final String TAG = UpgradeIndexPresenter.class.getName();
	WeakReference<UpgradeIndexDialog> dialogRef;
	UpgradeController upgradeContext;

	public UpgradeIndexPresenter(UpgradeIndexDialog dialog) {
		dialogRef = new WeakReference<UpgradeIndexDialog>(dialog);
		upgradeContext = (UpgradeController) ContextRegistry.getContext("upgrade_context");
	}

	/**
	 * 立即升级
	 */
	public final void upgradeNow() {
		new UpgradeAction(this).execute();
	}
}
