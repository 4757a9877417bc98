/*
 * Builds the voucher list screen on the activity's toolbar and keeps the back icon, progress bar
 * and right icon so that VoucherListFragment can reach them through getters. A
 * ToolbarTabController tied to the activity drives the tab strip, and every action method hides
 * its tabs before leaving. resetVoucherState switches to the coupon list, closeVoucherPage opens
 * the ticket rule, and onVoucherAction pops back. The last two also hide icon_right.
 */
package com.telvovex.sdk.payment.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.ToolbarTabController;
import com.telvovex.sdk.payment.ui.view.VoucherListFragment;
import com.telvovex.sdk.share.ui.presenter.ShareController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

/**
 * Wires the toolbar views of the voucher list screen to its
 * {@link VoucherListFragment} and exposes them through getters.
 */
public final class VoucherListPage {
    private NoxActivity activity;
    private VoucherListFragment voucherListFragment;
    private ImageView iconBack;
    private ProgressBar progressBar;
    private ImageView iconRight;
    private RelativeLayout rootLayout;

    public static VoucherListPage create(NoxActivity activity) {
        VoucherListPage page = new VoucherListPage();
        page.activity = activity;
        page.rootLayout = activity.getToolbar();
        page.iconBack = (ImageView) page.rootLayout.findViewById(ResourceHelper.getId(page.activity, "icon_back"));
        page.progressBar = (ProgressBar) page.rootLayout.findViewById(ResourceHelper.getId(page.activity, "progress_bar"));
        page.rootLayout.findViewById(ResourceHelper.getId(page.activity, "title"));
        page.iconRight = (ImageView) page.rootLayout.findViewById(ResourceHelper.getId(page.activity, "icon_right"));
        page.voucherListFragment = VoucherListFragment.newInstance(page);
        return page;
    }

    public final void resetVoucherState() {
        // suppressed is set on the activity's controller before the tabs are hidden, so the flag
        // is already in place when hideTabs runs.
        ToolbarTabController.getInstance(activity).suppressed = true;
        ToolbarTabController.getInstance(activity).hideTabs();
        CouponListController.create(activity).showCouponList();
    }

    public final void closeVoucherPage() {
        ToolbarTabController.getInstance(activity).hideTabs();
        iconRight.setVisibility(View.GONE);
        ShareController.create(activity).showTicketRule();
    }

    /**
     * Uses the controller passed in rather than looking one up through getInstance, so the caller
     * decides which instance loses its tabs.
     */
    public final void onVoucherAction(ToolbarTabController toolbarTabCtrl) {
        toolbarTabCtrl.hideTabs();
        iconRight.setVisibility(View.GONE);
        FragmentNavigator.navigateBack(activity);
    }

    public final void showVoucherFragment() {
        // Shows the fragment made in create as it is; unlike the other pages, no model data is
        // written first.
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), voucherListFragment);
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final ImageView getIconRight() {
        return iconRight;
    }
}
