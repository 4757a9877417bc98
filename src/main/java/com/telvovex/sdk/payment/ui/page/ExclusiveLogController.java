/*
 * Shows the detail of one KSAppUserExclusiveEntity. create binds the toolbar's back icon, progress
 * bar, title and right icon and builds an ExclusiveLogFragment that holds this controller.
 * showExclusiveDetail stores the entry in the fragment's log model and only then puts the fragment
 * into fragment_root. goBack and share hide the right icon before they navigate back or show the
 * use rule.
 */
package com.telvovex.sdk.payment.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.ExclusiveLogFragment;
import com.telvovex.sdk.share.ui.presenter.ShareController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

public class ExclusiveLogController {
    private final static String LOG_TAG = ExclusiveLogController.class.getName();

    private NoxActivity activity;

    private ImageView iconBack;
    private TextView  titleView;
    private ImageView iconRight;
    private ProgressBar progressBar;

    private ExclusiveLogFragment fragment;

    public static ExclusiveLogController create(NoxActivity activity) {
        ExclusiveLogController controller = new ExclusiveLogController();
        controller.activity = activity;

        RelativeLayout rootLayout = activity.getToolbar();
        // Each view is found by a name resolved through ResourceHelper. A cast fails if the layout
        // holds another widget type under that id.
        controller.iconBack = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
        controller.progressBar = (ProgressBar) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "progress_bar"));
        controller.titleView = (TextView) rootLayout.findViewById((ResourceHelper.getId(controller.activity, "title")));
        controller.iconRight = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_right"));

        // One fragment per controller; each create call builds a new one.
        controller.fragment = ExclusiveLogFragment.newInstance(controller);

        return controller;
    }


    /* fragment interact */

    /**
     * show exclusive log detail
     */
    public final void showExclusiveDetail(KSAppUserExclusiveEntity exclusiveEntity) {
        // The entry is stored before the transaction, so it is in the model by the time the
        // fragment attaches.
        fragment.getLogModel().setExclusive(exclusiveEntity);
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), fragment);
    }

    /**
     * pop fragment back one time
     */
    public final void goBack() {
        // Hides the right icon first, so it does not stay on the page that navigation returns to.
        iconRight.setVisibility(View.GONE);
        FragmentNavigator.navigateBack(activity);
    }

    /**
     * show use rule
     */
    public final void share() {
        iconRight.setVisibility(View.GONE);
        // A new ShareController is created on each call to show the use rule.
        ShareController.create(activity).showUseRule();
    }

    /**
     * Getters return the values bound in create; a view getter returns null if that id was not
     * found.
     */
    public final NoxActivity getActivity() {
        return activity;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final ImageView getIconRight() {
        return iconRight;
    }
}
