/*
 * Builds the voucher selection screen on the activity's toolbar, in the same shape as the coupon
 * screen but with vouchers. showVoucherList writes the selected index and voucher list into the
 * SelectVoucherListFragment model and swaps it into fragment_root. All three exits hide icon_right
 * first. applyVoucher passes the chosen index to ConsumeController.popWithStatus, dismiss pops
 * back, and goBack opens the ticket rule through ShareController.
 */
package com.telvovex.sdk.payment.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.SelectVoucherListFragment;
import com.telvovex.sdk.share.ui.presenter.ShareController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

import java.util.List;

/**
 * Wires the toolbar views of the voucher selection screen to its
 * {@link SelectVoucherListFragment}.
 */
public final class SelectVoucherPage {
    private NoxActivity activity;
    private SelectVoucherListFragment voucherFragment;
    private ImageView iconBack;
    private TextView titleView;
    private ImageView iconRight;

    public static SelectVoucherPage create(NoxActivity activity) {
        SelectVoucherPage page = new SelectVoucherPage();
        page.activity = activity;
        RelativeLayout toolbar = activity.getToolbar();
        page.iconBack = (ImageView) toolbar.findViewById(ResourceHelper.getId(page.activity, "icon_back"));
        toolbar.findViewById(ResourceHelper.getId(page.activity, "progress_bar"));
        page.titleView = (TextView) toolbar.findViewById(ResourceHelper.getId(page.activity, "title"));
        // Stored so that the exit methods can hide it; the toolbar is the activity's, so leaving
        // it visible would carry it onto the next screen.
        page.iconRight = (ImageView) toolbar.findViewById(ResourceHelper.getId(page.activity, "icon_right"));
        page.voucherFragment = SelectVoucherListFragment.newInstance(page);
        return page;
    }

    public final void showVoucherList(List<KSAppActiveVoucherUserEntity> voucherEntities, int selectedIndex) {
        // Index and list are set on the model before the fragment is swapped in, and the index is
        // not checked against the list size here.
        voucherFragment.getModel().setSelectedIndex(selectedIndex);
        voucherFragment.getModel().setVouchers(voucherEntities);
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), voucherFragment);
    }

    public final void applyVoucher(int selectedIndex) {
        iconRight.setVisibility(View.GONE);
        // The index goes straight to popWithStatus, and a new ConsumeController is made on each
        // call.
        ConsumeController.create(activity).popWithStatus(selectedIndex);
    }

    public final void dismiss() {
        iconRight.setVisibility(View.GONE);
        FragmentNavigator.navigateBack(activity);
    }

    public final void goBack() {
        iconRight.setVisibility(View.GONE);
        ShareController.create(activity).showTicketRule();
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final ImageView getIconRight() {
        return iconRight;
    }
}
