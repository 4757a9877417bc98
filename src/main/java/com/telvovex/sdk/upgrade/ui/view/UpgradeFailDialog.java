/*
 * Shows the upgrade-failure dialog, with a title and quit and retry buttons, and sends each user
 * action to its callback. The quit button and the Back key both call quit, and the retry button
 * calls retry. The static factory sets the callback, model and presenter. onCreateView fills in
 * any of them that are still null, then inflates the layout, looks up the views and binds the
 * listeners. The model's title is read only once, while the view is built, so callers must set it
 * before the view exists.
 */
package com.telvovex.sdk.upgrade.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.upgrade.ui.a.UpgradeErrorDialog;
import com.telvovex.sdk.upgrade.ui.model.UpgradeFailModel;
import com.telvovex.sdk.upgrade.ui.presenter.UpgradeFailPresenter;

/**
 * 升级失败对话框
 */
public class UpgradeFailDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
	/**
	 * 事件接口
	 */
	private UpgradeErrorDialog callback;
	/**
	 * 数据对象
	 */
	private UpgradeFailModel model;
	/**
	 * 业务接口
	 */
	private UpgradeFailPresenter presenter;

	/**
	 * 标题提示
	 */
	private TextView titleView;

	/**
	 * 退出按钮
	 */
	private Button quitButton;

	/**
	 * 重试按钮
	 */
	private Button retryButton;

	/**
	 * 创建对话框
	 */
	public static UpgradeFailDialog create(UpgradeErrorDialog callback) {
		UpgradeFailDialog dialog = new UpgradeFailDialog();
		dialog.callback = callback;
		dialog.model = new UpgradeFailModel();
		dialog.presenter = new UpgradeFailPresenter(dialog);
		return dialog;
	}

	/**
	 * 绑定触摸事件
	 */
	@Override
	protected final void bindTouchListener() {
		super.bindTouchListener();
		// The key listener goes on the dialog itself, so getDialog() must already return a dialog;
		// onCreateView calls this method after super.onCreateView for that reason.
		getDialog().setOnKeyListener(this);
		quitButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
	}

	/**
	 * 获取数据对象
	 */
	public final UpgradeFailModel getModel() {
		// Callers fill this model before the view is created, because onCreateView reads the title
		// from it only once.
		return model;
	}

	/**
	 * 触摸事件
	 */
	@Override
	public void onClick(View v) {
		int pressedViewId = v.getId();
		// Ids are resolved by resource name on each click. A view matching neither btn_quit nor
		// btn_retry falls through both checks and does nothing.
		int quitViewId = ResourceHelper.getId(context, "btn_quit");
		if (pressedViewId == quitViewId) {
			callback.quit();
			return;
		}
		int retryViewId = ResourceHelper.getId(context, "btn_retry");
		if (pressedViewId == retryViewId) {
			callback.retry();
		}
	}

	/**
	 * 加载视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// 加载视图
		contentView = inflater.inflate(ResourceHelper.getLayout(context, "nox_view_upgrade_fail"), container, false);
		// 初始化事件接口
		if (callback == null) {
			callback = UpgradeErrorDialog.create(activity);
		}
		// 初始化模型对象
		if (model == null) {
			model = new UpgradeFailModel();
		}
		// 初始化控制器对象
		if (presenter == null) {
			presenter = new UpgradeFailPresenter(this);
		}
		// 获取控件对象
		View view = this.contentView;
		quitButton = (Button) view.findViewById(ResourceHelper.getId(context, "btn_quit"));
		retryButton = (Button) view.findViewById(ResourceHelper.getId(context, "btn_retry"));
		titleView = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_title"));
		// 绑定点击事件
		this.bindTouchListener();
		// 提示信息
		String title = model.getTitle();
		// A null title leaves the layout's default text in place.
		if (title != null) {
			titleView.setText(title);
		}
		return contentView;
	}

	/**
	 * 按键事件
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the key-down of Back is consumed, so quit fires once per press. The key-up and
		// every other key return false and keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			callback.quit();
			return true;
		}
		return false;
	}
}
