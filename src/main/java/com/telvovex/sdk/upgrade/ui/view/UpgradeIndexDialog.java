/*
 * Offers an upgrade, picking a forced or an optional layout from the model's entity through
 * DisplayUtils.isForceUpgrade. The upgrade-now button always goes to the presenter. The not-now
 * button and the Back key reach the controller's finish only when the upgrade is not forced, so a
 * forced upgrade cannot be skipped. The model is saved to the instance-state bundle under "model".
 * onCreateView reads it back when no model is set, which keeps the forced or optional choice when
 * the dialog is recreated.
 */
package com.telvovex.sdk.upgrade.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.upgrade.ui.controller.UpgradeController;
import com.telvovex.sdk.upgrade.ui.model.UpgradeIndexModel;
import com.telvovex.sdk.upgrade.ui.presenter.UpgradeIndexPresenter;

/**
 * 升级首页对话框
 */
public class UpgradeIndexDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
	/**
	 * 事件接口
	 */
	private UpgradeController callback;
	/**
	 * 数据对象
	 */
	private UpgradeIndexModel model;
	/**
	 * 业务接口
	 */
	private UpgradeIndexPresenter presenter;

	/**
	 * 立即升级按钮
	 */
	private Button upgradeNowButton;

	/**
	 * 暂不升级按钮
	 */
	private Button upgradeNextButton;

	/**
	 * 创建对话框
	 */
	public static UpgradeIndexDialog create(UpgradeController callback) {
		// The model starts empty here. Callers fill it through getModel before the view is
		// created, because the force check and the layout choice read it in onCreateView.
		UpgradeIndexDialog dialog = new UpgradeIndexDialog();
		dialog.callback = callback;
		dialog.model = new UpgradeIndexModel();
		dialog.presenter = new UpgradeIndexPresenter(dialog);
		return dialog;
	}

	/**
	 * 绑定触摸事件
	 */
	@Override
	protected final void bindTouchListener() {
		super.bindTouchListener();
		getDialog().setOnKeyListener(this);
		upgradeNowButton.setOnClickListener(this);
		// In forced mode the not-now button is never looked up and stays null, so its listener is
		// set only in optional mode.
		if (!DisplayUtils.isForceUpgrade(model.getEntity())) {
			upgradeNextButton.setOnClickListener(this);
		}
	}

	/**
	 * 获取事件接口
	 */
	public final UpgradeController getCallback() {
		return callback;
	}

	/**
	 * 获取数据对象
	 */
	public final UpgradeIndexModel getModel() {
		return model;
	}

	/**
	 * 暂不升级
	 */
	private void onNextClick() {
		// The force check is repeated here because the Back key reaches this method whichever
		// layout is shown.
		if (!DisplayUtils.isForceUpgrade(model.getEntity())) {
			callback.finish();
		}
	}

	/**
	 * 触摸事件
	 */
	@Override
	public void onClick(View v) {
		int pressedViewId = v.getId();
		int upgradeNextViewId = ResourceHelper.getId(context, "btn_upgrade_next");
		// A click on any view other than these two buttons matches neither id and is ignored.
		if (pressedViewId == upgradeNextViewId) {
			onNextClick();
			return;
		}
		int upgradeNowViewId = ResourceHelper.getId(context, "btn_upgrade_now");
		if (pressedViewId == upgradeNowViewId) {
			presenter.upgradeNow();
		}
	}

	/**
	 * 加载视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// 初始化事件接口
		if (callback == null) {
			callback = UpgradeController.create(activity);
		}

		// 初始化模型对象
		if (model == null && savedInstanceState != null) {
			// A saved model is used only when the factory supplied none. With no saved state, or
			// no "model" entry, a fresh empty model follows below.
			model = (UpgradeIndexModel) savedInstanceState.getSerializable("model");
		}
		if (model == null) {
			model = new UpgradeIndexModel();
		}

		// 初始化控制器对象
		if (presenter == null) {
			presenter = new UpgradeIndexPresenter(this);
		}

		// 加载视图
		contentView = DisplayUtils.isForceUpgrade(model.getEntity()) ? inflater.inflate(ResourceHelper.getLayout(context, "nox_view_force_upgrade_index"), container, false) : inflater.inflate(ResourceHelper.getLayout(context, "nox_view_upgrade_index"), container, false);
		// 获取控件对象
		View view = this.contentView;
		// The layout is chosen just above, before these lookups. btn_upgrade_next is looked up
		// only in optional mode.
		upgradeNowButton = (Button) view.findViewById(ResourceHelper.getId(context, "btn_upgrade_now"));
		if (!DisplayUtils.isForceUpgrade(model.getEntity())) {
			upgradeNextButton = (Button) view.findViewById(ResourceHelper.getId(context, "btn_upgrade_next"));
		}
		// 绑定点击事件
		this.bindTouchListener();
		return contentView;
	}

	/**
	 * 按键事件
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The key-down of Back is consumed even in forced mode, where onNextClick does
			// nothing.
			onNextClick();
			return true;
		}
		return false;
	}

	/**
	 * 保存实例状态
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The whole model is stored so that onCreateView can rebuild the same layout;
		// putSerializable requires the model to be Serializable.
		outState.putSerializable("model", model);
	}

	/**
	 * 恢复实例状态
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		// Only the superclass runs here; the model is restored in onCreateView instead.
		super.onViewStateRestored(savedInstanceState);
	}
}
