/*
 * Owns the progress timer for an UpgradingDialog: start lazily builds a PollTask and starts it,
 * and stop halts it. Its package-private fields give PollTask the registered upgrade controller
 * and the dialog.
 */
package com.telvovex.sdk.upgrade.ui.presenter;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.Poller;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.upgrade.UpgradeController;
import com.telvovex.sdk.upgrade.ui.view.UpgradingDialog;

import java.lang.ref.WeakReference;

public class UpgradePoller {
	public static final String TAG = UpgradePoller.class.getName();
	private Poller timer;
	UpgradeController context;
	/**
	 * Weak, so a running poll does not keep a dismissed dialog alive; every reader has to handle
	 * get() returning null.
	 */
	WeakReference<UpgradingDialog> dialogRef;

	public UpgradePoller(UpgradingDialog dialog) {
		dialogRef = new WeakReference(dialog);
		context = ((UpgradeController) ContextRegistry
				.getContext("upgrade_context"));
	}

	public final void start() {
		if (timer == null) {
			// The interval comes from the integer resource "nox_download_poll_time", resolved to
			// an id through ResourceHelper. It is read only on the first start, when the dialog
			// must still be attached.
			int time = dialogRef.get().getActivity().getResources()
					.getInteger(
							ResourceHelper.getInteger(dialogRef.get()
									.getActivity(),
							"nox_download_poll_time"));
			timer = new PollTask(this, time);
		}
		timer.start();
	}

	public final void stop() {
		// Calling stop before start does nothing.
		if (timer != null)
			timer.stop();
	}
}
