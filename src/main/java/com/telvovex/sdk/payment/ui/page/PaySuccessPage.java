/*
 * Builds the payment success screen on the activity's toolbar and routes its actions. The static
 * create factory finds the toolbar views, hides the back icon and makes one PaySuccessFragment
 * bound to this page. showSuccess then fills that fragment's model and swaps it into
 * fragment_root. queryOrder and showRebate hand work to an OrderController and a RedPacketDialog,
 * and both receive this page. close ends the whole activity rather than popping a fragment.
 */
package com.telvovex.sdk.payment.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.PaySuccessFragment;
import com.telvovex.sdk.payment.ui.view.RedPacketDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * Wires the toolbar views of the payment success screen to its
 * {@link PaySuccessFragment}. The back button is hidden on this screen.
 */
public final class PaySuccessPage {
    private NoxActivity activity;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach the fragment
     * directly.
     */
    PaySuccessFragment paySuccessFragment;
    private ImageView iconBack;
    private TextView titleView;

    public static PaySuccessPage create(NoxActivity activity) {
        PaySuccessPage page = new PaySuccessPage();
        page.activity = activity;
        RelativeLayout toolbar = activity.getToolbar();
        page.iconBack = (ImageView) toolbar.findViewById(ResourceHelper.getId(page.activity, "icon_back"));
        // icon_back must exist in the toolbar, since its visibility is changed as soon as it is
        // found.
        page.iconBack.setVisibility(View.GONE);
        page.titleView = (TextView) toolbar.findViewById(ResourceHelper.getId(page.activity, "title"));
        page.paySuccessFragment = PaySuccessFragment.newInstance(page);
        return page;
    }

    public final void queryOrder(long orderId) {
        // A new OrderController is made on each call, and the result comes back through an
        // OrderQueryCallback that holds this page.
        OrderController.create(activity).queryOrder(orderId, new OrderQueryCallback(this));
    }

    /**
     * 显示消费返利红包
     */
    public final void showRebate(long amount) {
        RedPacketDialog dialog = RedPacketDialog.newInstance(this);
        dialog.getModel().setAmount(amount);
        dialog.setCloseListener(new RedPacketCloseListener(this));
        FragmentNavigator.showDialog(activity, dialog);
    }

    public final void close() {
        activity.finish();
    }

    public final void showSuccess(long orderId, KSConsumeEntity entity) {
        // The order id and entity reach the model before the fragment is swapped in.
        paySuccessFragment.getPaySuccessModel().setOrderId(orderId);
        paySuccessFragment.getPaySuccessModel().setConsumeEntity(entity);
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), paySuccessFragment);
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final TextView getTitleView() {
        return titleView;
    }
}
