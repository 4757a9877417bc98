/*
 * Runs on each timer tick to fetch the download status from the SDK upgrade controller and push it
 * into the dialog's model. Polling stops once the dialog has been collected, the download is
 * finished, or an upgrade is flagged as required. On finishing, it tells the dialog that the
 * download completed.
 */
package com.telvovex.sdk.upgrade.ui.presenter;

import com.telvovex.sdk.common.ui.timer.Poller;
import com.telvovex.sdk.upgrade.download.DownloadProgress;
import com.telvovex.sdk.upgrade.ui.model.UpgradeModel;
import com.telvovex.sdk.utils.Logger;

final class PollTask extends Poller {
    private UpgradePoller poller;

    PollTask(UpgradePoller poller, int interval) {
        super(interval);
        this.poller = poller;
    }

    @Override
    public final void onTick() {
        // Status is fetched before the dialog check, so the controller is queried even when
        // nothing will display the result.
        DownloadProgress progress = poller.context.getStatus();
        Logger.debug(UpgradePoller.TAG, "getUpgradeProcess:" + progress);

		if (poller.dialogRef.get() == null) {
			return;
		}

		UpgradeModel upgradeModel = poller.dialogRef.get()
				.getModel();
		if (upgradeModel != null) {
			upgradeModel.updateProgress(progress);
			// The model still records progress when an upgrade is required, but the view is not
			// refreshed.
			if (!progress.isUpgradeRequired())
				poller.dialogRef.get().refreshProgress();
		}
	}

	@Override
	public final boolean shouldContinue() {
		if (poller.dialogRef.get() == null) {
			return false;
		}

		UpgradeModel upgradeModel = poller.dialogRef.get()
				.getModel();

		// Reads the copy that onTick stored in the model rather than a fresh status, so it relies
		// on an earlier tick.
		return (upgradeModel.getProgress().isFinished() == false)
				&& (upgradeModel.getProgress().isUpgradeRequired() == false);
	}

	@Override
	public final void onFinish() {
		if (poller.dialogRef.get() == null) {
			return;
		}

		// Skipped quietly when the dialog has been collected.
		poller.dialogRef.get().onDownloadComplete();
	}
}
