/*
 * Shows the coin log page. create binds the toolbar's back icon, progress bar and title and builds
 * a NoxCoinLogFragment that holds this controller. showCoinLog puts that fragment into
 * fragment_root without passing it any data. goBack hands back navigation to FragmentNavigator.
 */
package com.telvovex.sdk.payment.ui.page;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.NoxCoinLogFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

public class NoxCoinLogController {

    private NoxActivity activity;

    private ImageView iconBack;
    private TextView  titleView;
    private ProgressBar progressBar;

    /**
     * Created once in create. Each create call gives a new fragment.
     */
    private NoxCoinLogFragment fragment;

    public static NoxCoinLogController create(NoxActivity activity) {
        NoxCoinLogController controller = new NoxCoinLogController();
        controller.activity = activity;

        RelativeLayout rootLayout = activity.getToolbar();
        // A cast throws ClassCastException if the toolbar layout holds another widget type under
        // that id.
        controller.iconBack = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
        controller.progressBar = (ProgressBar) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "progress_bar"));
        controller.titleView = (TextView) rootLayout.findViewById((ResourceHelper.getId(controller.activity, "title")));

        controller.fragment = NoxCoinLogFragment.newInstance(controller);

        return controller;
    }

    /* fragment interact */

    public final void showCoinLog() {

        // No model is filled first, so the fragment starts from its own state.
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), fragment);
    }

    public final void goBack() {
        FragmentNavigator.navigateBack(activity);
    }

    /**
     * Getters return the values bound in create; a view getter returns null if that id was not
     * found.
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
}
