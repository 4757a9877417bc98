/*
 * Builds the coupon selection screen on the activity's toolbar and routes its three exits.
 * showCouponList writes the selected index and coupon list into the SelectCouponListFragment model
 * and swaps the fragment into fragment_root. applyCoupon sends the chosen index to a fresh
 * ConsumeController, dismiss pops back, and goBack shows the ticket rule through ShareController.
 */
package com.telvovex.sdk.payment.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.SelectCouponListFragment;
import com.telvovex.sdk.share.ui.presenter.ShareController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

/**
 * Wires the toolbar views of the coupon selection screen to its
 * {@link SelectCouponListFragment}.
 */
public final class SelectCouponPage {
    private NoxActivity activity;
    private SelectCouponListFragment couponFragment;
    private ImageView iconBack;
    private TextView titleView;
    private ImageView iconRight;

    public static SelectCouponPage create(NoxActivity activity) {
        SelectCouponPage page = new SelectCouponPage();
        page.activity = activity;
        RelativeLayout toolbar = activity.getToolbar();
        page.iconBack = (ImageView) toolbar.findViewById(ResourceHelper.getId(page.activity, "icon_back"));
        toolbar.findViewById(ResourceHelper.getId(page.activity, "progress_bar"));
        page.titleView = (TextView) toolbar.findViewById(ResourceHelper.getId(page.activity, "title"));
        // icon_right is kept so that each exit method can hide it; the toolbar belongs to the
        // activity, so a visible icon would carry over to whatever screen comes next.
        page.iconRight = (ImageView) toolbar.findViewById(ResourceHelper.getId(page.activity, "icon_right"));
        page.couponFragment = SelectCouponListFragment.newInstance(page);
        return page;
    }

    public final void showCouponList(List<KSAppActiveDiscountUserEntity> discountEntities, int selectedIndex) {
        // The index is set before the list, and both reach the model before the fragment is
        // swapped in; the index is not checked against the list size here.
        couponFragment.getCouponModel().setSelectedIndex(selectedIndex);
        couponFragment.getCouponModel().setDiscounts(discountEntities);
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), couponFragment);
    }

    public final void applyCoupon(int selectedIndex) {
        // Hidden before handing off, so the icon is gone whichever screen ConsumeController shows
        // next.
        iconRight.setVisibility(View.GONE);
        // popWithCode receives the raw selected index, and a new ConsumeController is made on each
        // call.
        ConsumeController.create(activity).popWithCode(selectedIndex);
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
