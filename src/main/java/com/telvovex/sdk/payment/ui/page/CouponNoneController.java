/*
 * Binds the toolbar's back icon, progress bar, title and right icon together with a
 * CouponNoneFragment, then routes that fragment's actions. showCouponNone places the fragment in
 * fragment_root. goBack, shareCoupon and showCouponHistory each hide the right icon first, then
 * navigate back, show the ticket rule, or open the coupon history. Hiding the icon before leaving
 * keeps it from staying visible on the next page.
 */
package com.telvovex.sdk.payment.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.CouponNoneFragment;
import com.telvovex.sdk.share.ui.presenter.ShareController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

public final class CouponNoneController {
    private NoxActivity activity;

    private ImageView iconBack;
    private TextView  titleView;
    private ImageView iconRight;
    private ProgressBar progressBar;

    /**
     * Built once per controller in create. Another create call gives a new fragment with a fresh
     * coupon model.
     */
    private CouponNoneFragment fragment;

    public static CouponNoneController create(NoxActivity activity) {
        CouponNoneController controller = new CouponNoneController();
        controller.activity = activity;

        RelativeLayout rootLayout = activity.getToolbar();
        // Each view is found by a name resolved through ResourceHelper. A cast throws
        // ClassCastException if the layout holds a different widget type under that id.
        controller.iconBack = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
        controller.progressBar = (ProgressBar) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "progress_bar"));
        controller.titleView = (TextView) rootLayout.findViewById((ResourceHelper.getId(controller.activity, "title")));
        controller.iconRight = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_right"));

        controller.fragment = CouponNoneFragment.newInstance(controller);
        return controller;
    }


    /**
     * Getters return the values bound in create; a view getter returns null if that id was not in
     * the toolbar.
     */
    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final ImageView getIconRight() {
        return iconRight;
    }

    /* fragment interact */

    /**
     * pop fragment back one time
     */
    public final void goBack() {
        iconRight.setVisibility(View.GONE);
        // Leaves back navigation to FragmentNavigator once the icon is hidden.
        FragmentNavigator.navigateBack(activity);
    }

    /**
     * show ticket rule
     */
    public final void shareCoupon() {
        iconRight.setVisibility(View.GONE);
        // A new ShareController is created for each call.
        ShareController.create(activity).showTicketRule();
    }

    /**
     * show the page to get coupons
     */
    public final void showCouponNone() {
        // Replaces the content of the fragment_root container with this controller's fragment.
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), fragment);
    }

    /**
     * show coupon history list
     */
    public final void showCouponHistory() {
        iconRight.setVisibility(View.GONE);
        // The history page receives the list that this fragment's coupon model holds at call time.
        // A new CouponHistoryController is created on each call.
        CouponHistoryController.create(activity).showCoupons(fragment.getCouponModel().getCoupons());
    }
}
