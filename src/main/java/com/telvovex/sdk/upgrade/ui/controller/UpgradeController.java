/*
 * Drives the upgrade screen inside a NoxActivity by showing or dismissing one UpgradeIndexDialog,
 * which create builds once and reuses. showUpgrading is the entry point when the entity is already
 * known. onBackPressed toggles the dialog, taking the entity from the registered
 * "upgrade_context". finish closes the host activity.
 */
package com.telvovex.sdk.upgrade.ui.controller;

import android.app.Fragment;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.upgrade.ui.view.UpgradeIndexDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

public class UpgradeController {
    private static final String TAG = UpgradeController.class.getName();

    /**
     * Built in create with this controller as its callback and reused each time the dialog is
     * shown.
     */
    private UpgradeIndexDialog strategy;
    private NoxActivity activity;

    public static UpgradeController create(NoxActivity pAActivity) {
        UpgradeController controller = new UpgradeController();
        controller.activity = pAActivity;
        controller.strategy = UpgradeIndexDialog.create(controller);
        return controller;
    }

    public final void onBackPressed() {
        // The dialog is found by a tag equal to its class name; if it is showing, back closes it,
        // otherwise back reopens it.
        Fragment dialog = activity.getFragmentManager()
                .findFragmentByTag(strategy.getClass().getName());
        if ((dialog != null) && (dialog instanceof UpgradeIndexDialog)) {
            Logger.debug(TAG, "onBackShowUpgradeIndex popStack!");
            try {
                // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the dialog's own
                // back-stack entry is popped as well. The IllegalStateException that
                // popBackStackImmediate throws after the activity state is saved is only logged.
                activity.getFragmentManager().popBackStackImmediate(
						UpgradeIndexDialog.class.getName(), 1);
            } catch (IllegalStateException e) {
                Logger.debug(TAG, e.getMessage());
            }
        } else {
		    Logger.debug(TAG, "onBackShowUpgradeIndex new!");
            // This is the SDK-level controller with the same simple name, fetched from the
            // registry, not this class.
            com.telvovex.sdk.upgrade.UpgradeController upgradeContext = (com.telvovex.sdk.upgrade.UpgradeController) ContextRegistry.getContext("upgrade_context");
            strategy.getModel().setEntity(upgradeContext.getUpgradeEntity());
			FragmentNavigator.showDialog(activity, strategy);
		}
	}

    public final NoxActivity getActivity() {
        return activity;
    }

	public final void showUpgrading(KSAppForceUpgradeEntity entity) {
        // Result 1902 is set before showing the dialog, so it is what the activity returns if it
        // finishes while the dialog is up.
        activity.setResult(new Result(1902));
		strategy.getModel().setEntity(entity);
		FragmentNavigator.showDialog(activity, strategy);
	}

	public final void finish() {
		activity.finish();
	}
}
