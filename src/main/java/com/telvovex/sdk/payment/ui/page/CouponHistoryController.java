/*
 * Shows a list of KSAppActiveDiscountUserEntity items in the activity's fragment_root container.
 * create binds the toolbar's back icon and title and builds a CouponHistoryListFragment that holds
 * this controller. showCoupons stores the list in the fragment's model before it swaps the
 * fragment in, so the data is there when the fragment attaches. goBack hands back navigation to
 * FragmentNavigator.
 */
package com.telvovex.sdk.payment.ui.page;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.CouponHistoryListFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

public final class CouponHistoryController {
    private NoxActivity activity;

    private ImageView iconBack;
    private TextView  titleView;

    /**
     * Created once in create. Each later create call builds a separate fragment with its own
     * model.
     */
    private CouponHistoryListFragment fragment;

    public static CouponHistoryController create(NoxActivity activity) {
        CouponHistoryController controller = new CouponHistoryController();
        controller.activity = activity;

        RelativeLayout rootLayout = activity.getToolbar();
        // The toolbar lookups cast to ImageView and TextView and throw ClassCastException if the
        // layout holds other widget types under these ids.
        controller.iconBack = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
        rootLayout.findViewById(ResourceHelper.getId(controller.activity, "progress_bar"));
        controller.titleView = (TextView) rootLayout.findViewById((ResourceHelper.getId(controller.activity, "title")));

        controller.fragment = CouponHistoryListFragment.newInstance(controller);

        return controller;
    }

    /* Fragment interact */

    public final void goBack() {
        FragmentNavigator.navigateBack(activity);
    }

    public final void showCoupons(List<KSAppActiveDiscountUserEntity> coupons) {
        // The list is set on the model first, so the fragment has it when it is attached to
        // fragment_root.
        fragment.getModel().setDiscounts(coupons);
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), fragment);
    }

    /**
     * Getters return the activity and the views bound in create; a view is null if its id was not
     * found.
     */
    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final TextView getTitleView() {
        return titleView;
    }

}
