package com.telvovex.sdk.upgrade.ui.presenter;

import com.telvovex.sdk.upgrade.ui.view.UpgradeFailDialog;

import java.lang.ref.WeakReference;

/**
 * 升级失败对话框的业务
 */
public class UpgradeFailPresenter {
	WeakReference<UpgradeFailDialog> dialogRef;

	public UpgradeFailPresenter(UpgradeFailDialog dialog) {
		dialogRef = new WeakReference<UpgradeFailDialog>(dialog);
	}
}
