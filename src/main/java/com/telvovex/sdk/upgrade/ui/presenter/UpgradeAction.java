/*
 * Asks the SDK upgrade controller to start the upgrade, then shows a follow-up dialog over the
 * current upgrade dialog depending on the outcome. Result code 1903 opens the force-upgrade dialog
 * with the current upgrade entity. Any other code opens an error dialog showing the result's
 * resolved message.
 */
package com.telvovex.sdk.upgrade.ui.presenter;

import android.app.DialogFragment;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.timer.FlagTask;
import com.telvovex.sdk.upgrade.ui.a.ForceUpgradeDialog;
import com.telvovex.sdk.upgrade.ui.a.UpgradeErrorDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

final class UpgradeAction extends FlagTask {
    private UpgradeIndexPresenter owner;

    UpgradeAction(UpgradeIndexPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void execute() {
        Result<KSAppForceUpgradeEntity> result = owner.upgradeContext.startUpgrade(false);
        Logger.debug(UpgradeIndexPresenter.TAG, "upgrade");
        if (result.getCode() == 1903) {
            // Both branches reach the activity through the dialog's callback, so the weakly held
            // dialog must still exist when this runs.
            ForceUpgradeDialog.create(owner.dialogRef.get().getCallback().getActivity())
                    .show((DialogFragment) owner.dialogRef.get(), owner.upgradeContext.getUpgradeEntity());
        } else {
            UpgradeErrorDialog.create(owner.dialogRef.get().getCallback().getActivity())
                    .show((DialogFragment) owner.dialogRef.get(), result.resolveMessage());
        }
    }
}
