/*
 * Controls the coupon list page and the toolbar around it. create binds the back and right icons
 * and builds a CouponListFragment, and showCouponList puts that fragment in fragment_root. The
 * other three methods leave the page, hiding the toolbar tabs and the right icon when they go
 * ahead. popUserCenter pops back to a registered UserCenterFragment. showUserCenter also marks
 * ToolbarTabController as suppressed and then navigates back. finishUserCenter opens the ticket
 * rule through a new ShareController.
 */
package com.telvovex.sdk.payment.ui.page;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.noxpay.ui.view.UserCenterFragment;
import com.telvovex.sdk.payment.ui.view.CouponListFragment;
import com.telvovex.sdk.payment.ui.view.ToolbarTabController;
import com.telvovex.sdk.share.ui.presenter.ShareController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;

public class CouponListController {
    private final static String LOG_TAG = CouponListController.class.getName();

    private NoxActivity activity;

    private ImageView iconBack;
    /**
     * The right toolbar icon. Every leaving path sets it to GONE, so it does not stay visible on
     * the page that follows.
     */
    private ImageView iconRight;

    private CouponListFragment fragment;

    public static CouponListController create(NoxActivity activity) {

        CouponListController controller = new CouponListController();
        controller.activity = activity;

        RelativeLayout rootLayout = activity.getToolbar();
        controller.iconBack = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
        rootLayout.findViewById(ResourceHelper.getId(controller.activity, "progress_bar"));
        rootLayout.findViewById((ResourceHelper.getId(controller.activity, "title")));

        // The back and right icons are the only views kept. The icon_right id must name an
        // ImageView, or the cast throws.
        controller.iconRight = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_right"));

        controller.fragment = CouponListFragment.newInstance(controller);

        return controller;
    }


    /* fragment interact */
    /**
     * show coupon list
     */
    public final void showCouponList() {

        // No data is passed in first; the fragment is shown with whatever its model already holds.
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), fragment);
    }

    /**
     * pop user center if exists
     */
    public final void popUserCenter(ToolbarTabController toolbarTabController) {
        // Finds the user center by its class name used as a tag. If nothing matches, or the
        // fragment is of another type, nothing is popped and the toolbar is left alone.
        Fragment f = activity.getFragmentManager().findFragmentByTag(UserCenterFragment.class.getName());

        boolean found = false;
        if (f != null) {
            if (f instanceof UserCenterFragment) {
                Logger.log(LOG_TAG,"onShowUserCenter popStack!");
                found = true;
            }
        }

        if (found) {
            try {
                // Pops synchronously down to and including the entry named after
                // UserCenterFragment. The tabs and right icon are hidden only after the pop
                // succeeds, because an IllegalStateException jumps straight to the log.
                activity.getFragmentManager().popBackStackImmediate(UserCenterFragment.class.getName(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Uses the ToolbarTabController passed in, while the other two methods use the
                // instance from ToolbarTabController.getInstance.
                toolbarTabController.hideTabs();
                iconRight.setVisibility(View.GONE);
            } catch (IllegalStateException e) {
                Logger.log(LOG_TAG,e.getMessage());
            }
        }
    }

    /**
     * hide the tabs on toolbar and go back
     */
    public final void showUserCenter() {
        // Sets suppressed on the instance from getInstance before hiding its tabs. What that flag
        // blocks is decided inside ToolbarTabController.
        ToolbarTabController.getInstance(activity).suppressed = true;
        ToolbarTabController.getInstance(activity).hideTabs();
        iconRight.setVisibility(View.GONE);
        FragmentNavigator.navigateBack(activity);
    }

    /**
     * show ticketRule
     */
    public final void finishUserCenter() {
        // Unlike showUserCenter, this hides the tabs but leaves the suppressed flag unchanged.
        ToolbarTabController.getInstance(activity).hideTabs();
        iconRight.setVisibility(View.GONE);
        ShareController.create(activity).showTicketRule();
    }

    /**
     * Getters return the activity and the two icons bound in create; an icon is null if its id was
     * not found.
     */
    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final ImageView getIconRight() {
        return iconRight;
    }
}
