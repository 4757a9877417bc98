package com.telvovex.sdk.upgrade.ui.a;

import android.app.DialogFragment;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.upgrade.ui.view.UpgradingDialog;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

/**
 * 升级中对话框的事件接口
 */
public class ForceUpgradeDialog {
	private NoxActivity activity;

	public static ForceUpgradeDialog create(NoxActivity activity) {
		ForceUpgradeDialog controller = new ForceUpgradeDialog();
		controller.activity = activity;
		return controller;
	}

	/**
	 * 换成下载进度对话框
	 */
	public final void show(DialogFragment current, KSAppForceUpgradeEntity entity) {
		UpgradingDialog dialog = UpgradingDialog.create(this);
		dialog.getModel().setEntity(entity);
		FragmentNavigator.swapDialog(activity, current, dialog);
	}

	/**
	 * 取消（非强制升级），下载在后台继续
	 */
	public final void cancel() {
		activity.finish();
	}

	public final NoxActivity getActivity() {
		return activity;
	}
}
