/*
 * Builds the screen for choosing a preferential way on the activity's toolbar. showPreferential
 * loads the payment stage and the payment list JSON into the SelectPreferentialWayFragment model
 * and swaps the fragment into fragment_root. The user's pick stays in that model until
 * applySelected reads it back and passes it to ConsumeController.popWithType. close pops back
 * through FragmentNavigator without applying anything.
 */
package com.telvovex.sdk.payment.ui.page;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.state.PaymentState;
import com.telvovex.sdk.payment.ui.view.SelectPreferentialWayFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.json.JSONObject;

/**
 * Wires the toolbar views of the preferential way selection screen to its
 * {@link SelectPreferentialWayFragment}.
 */
public final class SelectPreferentialPage {
    private NoxActivity activity;
    private SelectPreferentialWayFragment preferentialFragment;
    private ImageView iconBack;
    private TextView titleView;

    public static SelectPreferentialPage create(NoxActivity activity) {
        SelectPreferentialPage page = new SelectPreferentialPage();
        page.activity = activity;
        RelativeLayout toolbar = activity.getToolbar();
        page.iconBack = (ImageView) toolbar.findViewById(ResourceHelper.getId(page.activity, "icon_back"));
        page.titleView = (TextView) toolbar.findViewById(ResourceHelper.getId(page.activity, "title"));
        // One fragment per page, and its model is the only place the selected way is held, so
        // applySelected must run on the same page that showed the list.
        page.preferentialFragment = SelectPreferentialWayFragment.newInstance(page);
        return page;
    }

    public final void showPreferential(PaymentState.PaymentStage stage, JSONObject paymentList) {
        preferentialFragment.getWayModel().setStage(stage);
        preferentialFragment.getWayModel().setPaymentList(paymentList);
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), preferentialFragment);
    }

    public final void applySelected() {
        // A new ConsumeController is made per call, and the model's current selected way is passed
        // on as is, with no check here.
        ConsumeController.create(activity).popWithType(preferentialFragment.getWayModel().getSelectedWay());
    }

    public final void close() {
        FragmentNavigator.navigateBack(activity);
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
}
