/*
 * Builds the QR payment screen on the activity's toolbar. create looks up the back icon and title
 * and makes one QrPaymentFragment bound to the page. showQrPayment writes the order and the
 * countdown into that fragment's model before swapping it into fragment_root. close pops back
 * through FragmentNavigator instead of finishing the activity.
 */
package com.telvovex.sdk.payment.ui.page;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.QrPaymentFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * Wires the toolbar views of the QR payment screen to its
 * {@link QrPaymentFragment}.
 */
public class QrPaymentPage {
    private NoxActivity activity;
    private QrPaymentFragment qrPaymentFragment;
    private ImageView iconBack;
    private TextView titleView;

    private static final String TAG = QrPaymentPage.class.getName();

    public static QrPaymentPage create(NoxActivity activity) {
        QrPaymentPage page = new QrPaymentPage();
        page.activity = activity;
        RelativeLayout toolbar = activity.getToolbar();
        page.iconBack = (ImageView) toolbar.findViewById(ResourceHelper.getId(page.activity, "icon_back"));
        toolbar.findViewById(ResourceHelper.getId(page.activity, "progress_bar"));
        page.titleView = (TextView) toolbar.findViewById(ResourceHelper.getId(page.activity, "title"));
        // The fragment is made once here and reused by every showQrPayment call.
        page.qrPaymentFragment = QrPaymentFragment.newInstance(page);
        return page;
    }

    public final void showQrPayment(KSConsumeEntity entity, long countDown) {
        qrPaymentFragment.getQrModel().setConsumeEntity(entity);
        // The countdown is stored through the model's timestamp setter, passed on as given with no
        // conversion.
        qrPaymentFragment.getQrModel().setTimestamp(countDown);
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), qrPaymentFragment);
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
