/*
 * Static helpers that switch fragments and dialogs through an Activity's framework
 * FragmentManager. Screen changes give the fragment slide animators from HorizontalAnimators, then
 * add or replace it in a container view and push a back-stack entry. navigateBack pops that stack,
 * or finishes the activity when one entry or none remains. Transactions use
 * commitAllowingStateLoss, so they can run after state is saved but may be lost on restore.
 */
package com.telvovex.sdk.common.ui.navigation;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.share.ui.view.BaseWebViewFragment;
import com.telvovex.sdk.utils.Logger;

public class FragmentNavigator {

	private static final String TAG = FragmentNavigator.class.getName();

	/**
	 * Since replaceFragment pushes even the first screen, popping the last entry would empty the
	 * container, so the activity finishes instead: a count of 1 finishes, 2 pops back to the first
	 * screen. An IllegalStateException from the pop is swallowed and nothing changes.
	 */
	public static void navigateBack(Activity activity) {
		if (activity.getFragmentManager().getBackStackEntryCount() <= 1) {
			Logger.log(TAG, "finish");
			activity.finish();
		} else {
			try {
				activity.getFragmentManager().popBackStackImmediate();
			} catch (IllegalStateException e) {
				// do nothing
			}
		}
	}

	public static void replaceFragment(Activity activity, int id, Fragment fragment) {
		// Nothing happens when the container id is not in the activity's view hierarchy.
		View container = activity.findViewById(id);
		if (container != null) {
			FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			Fragment old = activity.getFragmentManager().findFragmentById(id);
			String backName = null;
			// The first fragment is added and later ones replace it; each is tagged with its class
			// name, and the back-stack entry is named after the replaced fragment's class, or null
			// for the first.
			if (old == null) {
				ft.add(id, fragment, fragment.getClass().getName());
			} else {
				ft.replace(id, fragment, fragment.getClass().getName());
				backName = old.getClass().getName();
			}
			ft.addToBackStack(backName);
			ft.commitAllowingStateLoss();
		}
	}

	public static void showCommonFragment(Activity activity, int id,
			CommonFragment commonFragment) {
		// Every fragment shown this way gets the same shared ObjectAnimator instances until the
		// screen metrics change: the pop fields get enter-from-right and exit-to-left, the push
		// fields enter-from-left and exit-to-right.
		commonFragment.clearAnimators();
		commonFragment.popEnterAnimator = HorizontalAnimators.getInstance(
				activity).getEnterFromRight();
		commonFragment.popExitAnimator = HorizontalAnimators.getInstance(
				activity).getExitToLeft();
		commonFragment.pushEnterAnimator = HorizontalAnimators.getInstance(
				activity).getEnterFromLeft();
		commonFragment.pushExitAnimator = HorizontalAnimators.getInstance(
				activity).getExitToRight();
		replaceFragment(activity, id, commonFragment);
	}

	public static void showWebViewFragment(Activity activity, int id,
			BaseWebViewFragment webviewFragment) {
		// Here the enter and exit fields take the right-to-left pair, and the pop fields take the
		// left-to-right pair.
		webviewFragment.resetAnimators();
		webviewFragment.enterAnimator = HorizontalAnimators.getInstance(
				activity).getEnterFromRight();
		webviewFragment.exitAnimator = HorizontalAnimators.getInstance(activity)
				.getExitToLeft();
		webviewFragment.popEnterAnimator = HorizontalAnimators.getInstance(
				activity).getEnterFromLeft();
		webviewFragment.popExitAnimator = HorizontalAnimators.getInstance(
				activity).getExitToRight();
		replaceFragment(activity, id, webviewFragment);
	}

	/**
	 * The dialog is added without a container and pushed on the back stack, so popping the stack
	 * removes it again.
	 */
	public static void showDialog(Activity activity, DialogFragment dialog) {
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.add(dialog, dialog.getClass().getName());
		ft.addToBackStack(null);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Removal and addition share one transaction, so popping its entry brings back the first
	 * dialog.
	 */
	public static void swapDialog(Activity activity, DialogFragment dialog1, DialogFragment dialog2) {
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.remove(dialog1);
		ft.add(dialog2, dialog2.getClass().getName());
		ft.addToBackStack(dialog1.getClass().getName());
		ft.commitAllowingStateLoss();
	}

	/**
	 * Not added to the back stack, so popping cannot undo the dismissal.
	 */
	public static void dismissDialog(Activity activity, DialogFragment dialog) {
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.remove(dialog);
		ft.commitAllowingStateLoss();
	}
}
