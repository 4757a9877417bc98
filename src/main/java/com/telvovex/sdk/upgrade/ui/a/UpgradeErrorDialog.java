package com.telvovex.sdk.upgrade.ui.a;

import android.app.DialogFragment;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.upgrade.UpgradeController;
import com.telvovex.sdk.upgrade.ui.view.UpgradeFailDialog;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

/**
 * 升级失败对话框的事件接口
 */
public class UpgradeErrorDialog {
	private NoxActivity activity;

	public static UpgradeErrorDialog create(NoxActivity activity) {
		UpgradeErrorDialog controller = new UpgradeErrorDialog();
		controller.activity = activity;
		return controller;
	}

	/**
	 * 换成升级失败对话框
	 */
	public final void show(DialogFragment current, String message) {
		UpgradeFailDialog dialog = UpgradeFailDialog.create(this);
		dialog.getModel().setTitle(message);
		FragmentNavigator.swapDialog(activity, current, dialog);
	}

	/**
	 * 退出游戏
	 */
	public final void quit() {
		activity.setResult(new Result(1914));
		activity.finish();
	}

	/**
	 * 重新下载
	 */
	public final void retry() {
		DialogFragment current = (DialogFragment) activity.getFragmentManager()
				.findFragmentByTag(UpgradeFailDialog.class.getName());
		UpgradeController upgradeContext = (UpgradeController) ContextRegistry.getContext("upgrade_context");
		Result<KSAppForceUpgradeEntity> result = upgradeContext.startUpgrade(false);
		if (result.getCode() == 1903) {
			ForceUpgradeDialog.create(activity).show(current, upgradeContext.getUpgradeEntity());
		} else {
			show(current, result.resolveMessage());
		}
	}
}
