/*
 * Shows upgrade download progress through two public methods, refreshProgress and
 * onDownloadComplete. Both read the shared UpgradeModel and write to the progress bar and text
 * views. onCreateView builds the forced or optional layout, looks up the views, binds the
 * listeners and starts the UpgradePoller. onDestroyView stops the poller before the view is torn
 * down. The view fields that the two update methods use are set only in onCreateView. Cancelling,
 * by button or by Back key, reaches the callback only when the upgrade is not forced.
 */
package com.telvovex.sdk.upgrade.ui.view;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.upgrade.download.DownloadProgress;
import com.telvovex.sdk.upgrade.ui.a.ForceUpgradeDialog;
import com.telvovex.sdk.upgrade.ui.a.UpgradeErrorDialog;
import com.telvovex.sdk.upgrade.ui.model.UpgradeModel;
import com.telvovex.sdk.upgrade.ui.presenter.UpgradePoller;

/**
 * 升级中对话框
 */
public class UpgradingDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
	/**
	 * 事件接口
	 */
	private ForceUpgradeDialog callback;

	/**
	 * 数据对象
	 */
	private UpgradeModel model;

	/**
	 * 业务接口
	 */
	private UpgradePoller presenter;

	/**
	 * 下载进度条
	 */
	private ProgressBar progressBar;

	/**
	 * 提示信息
	 */
	private TextView hintView;

	/**
	 * 下载效率
	 */
	private TextView rateView;

	/**
	 * 下载进度
	 */
	private TextView sizeView;

	/**
	 * 取消按钮
	 */
	private Button cancelButton;

	/**
	 * 创建对话框
	 */
	public static UpgradingDialog create(ForceUpgradeDialog callback) {
		UpgradingDialog dialog = new UpgradingDialog();
		dialog.callback = callback;
		dialog.model = new UpgradeModel();
		dialog.presenter = new UpgradePoller(dialog);
		return dialog;
	}

	/**
	 * 绑定触摸事件
	 */
	@Override
	protected final void bindTouchListener() {
		// The cancel button exists only in optional mode, so its listener is bound only then. The
		// key listener is bound in both modes.
		if (!DisplayUtils.isForceUpgrade(model.getEntity())) {
			cancelButton.setOnClickListener(this);
		}
		getDialog().setOnKeyListener(this);
	}

	/**
	 * 获取数据对象
	 */
	public final UpgradeModel getModel() {
		return model;
	}

	/**
	 * 点击取消按钮
	 */
	private void onCancelClick() {
		if (!DisplayUtils.isForceUpgrade(model.getEntity())) {
			callback.cancel();
		}
	}

	/**
	 * 刷新下载进度
	 */
	public final void refreshProgress() {
		// Resources come from the callback's activity, so the callback must be set. The rate comes
		// from model.getSpeed, and the byte counts come from the model's progress object.
		Resources resources = callback.getActivity().getResources();
		DownloadProgress progress = model.getProgress();
		rateView.setText(DisplayUtils.formatRate(model.getSpeed(), context));
		String value = resources.getString(ResourceHelper.getString(context, "nox_download_total"), DisplayUtils.formatSize(progress.getDownloadedSize(), context), DisplayUtils.formatSize(progress.getTotalSize(), context));
		String nullValue = resources.getString(ResourceHelper.getString(context, "nox_blank"));
		// Every "-1" substring in the formatted text is replaced with the nox_blank string, so a
		// size formatted as -1 shows as that placeholder.
		value = value.replace("-1", nullValue);
		sizeView.setText(value);
		// The percent goes onto the bar unchanged, on the same scale as the 100 that
		// onDownloadComplete sets.
		progressBar.setProgress(model.getPercent());
	}

	/**
	 * 下载完成
	 */
	public final void onDownloadComplete() {
		Resources resources = callback.getActivity().getResources();
		DownloadProgress progress = model.getProgress();
		// If the finished download reports that an upgrade is required, an error dialog is shown
		// with the download URL. The completed state below is then skipped.
		if (progress.isUpgradeRequired()) {
			UpgradeErrorDialog errorDialog = UpgradeErrorDialog.create(callback.getActivity());
			errorDialog.show(this, progress.getDownloadUrl());
			return;
		}
		hintView.setText(resources.getString(ResourceHelper.getString(context, "nox_download_finish")));
		// On completion the rate shows 0, and both placeholders of nox_download_total receive the
		// total size, so the text reads total of total whatever the last downloaded count was.
		rateView.setText(DisplayUtils.formatRate(0.0F, context));
		String value = resources.getString(ResourceHelper.getString(context, "nox_download_total"), DisplayUtils.formatSize(progress.getTotalSize(), context), DisplayUtils.formatSize(progress.getTotalSize(), context));
		sizeView.setText(value);
		progressBar.setProgress(100);
	}

	/**
	 * 触摸事件
	 */
	@Override
	public void onClick(View v) {
		int pressedViewId = v.getId();
		int cancelViewId = ResourceHelper.getId(context, "btn_cancel");
		// Only btn_cancel is handled, and in forced mode it has no listener at all.
		if (pressedViewId == cancelViewId) {
			onCancelClick();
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
			callback = ForceUpgradeDialog.create(activity);
		}
		// 初始化模型对象
		if (model == null) {
			model = new UpgradeModel();
		}
		// 初始化控制器对象
		if (presenter == null) {
			presenter = new UpgradePoller(this);
		}
		// 加载视图
		contentView = DisplayUtils.isForceUpgrade(model.getEntity()) ? inflater.inflate(ResourceHelper.getLayout(context, "nox_view_force_upgrading"), container, false) : inflater.inflate(ResourceHelper.getLayout(context, "nox_view_upgrading"), container, false);
		// 查找控件
		View view = this.contentView;
		// In forced mode cancelButton stays null. Each use of it, in bindTouchListener, sits
		// behind the same force check.
		if (!DisplayUtils.isForceUpgrade(model.getEntity())) {
			cancelButton = (Button) view.findViewById(ResourceHelper.getId(context, "btn_cancel"));
		}
		// Every view used by the two update methods is looked up here, before presenter.start()
		// runs below.
		progressBar = (ProgressBar) view.findViewById(ResourceHelper.getId(context, "progress_bar"));
		hintView = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_hint"));
		rateView = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_rate"));
		sizeView = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_size"));
		// 绑定触摸事件
		this.bindTouchListener();
		// 启动进度查询
		presenter.start();
		return contentView;
	}

	/**
	 * 关闭视图
	 */
	@Override
	public void onDestroyView() {
		// The poller is stopped first, while the view fields are still in place, and only then
		// does the superclass destroy the view.
		presenter.stop();
		super.onDestroyView();
	}

	/**
	 * 按键事件
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back is consumed on key-down in both modes, but only optional mode turns it into a
			// cancel.
			onCancelClick();
			return true;
		}
		return false;
	}
}
