/*
 * Shows a list of KSAppUserExclusiveEntity items and links each entry to a detail page. create
 * binds the toolbar's back icon, progress bar, title and right icon and builds an
 * ExclusiveListFragment. showExclusives fills the fragment's model, flags it for refresh and swaps
 * the fragment into fragment_root. goBack, showExclusiveLog and share first hide the right toolbar
 * icon. They then navigate back, open the detail for one entry through ExclusiveLogController, or
 * show the use rule.
 */
package com.telvovex.sdk.payment.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.ExclusiveListFragment;
import com.telvovex.sdk.share.ui.presenter.ShareController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

import java.util.List;

public final class ExclusiveListController {

    private NoxActivity activity;

    private ImageView iconBack;
    private TextView  titleView;
    private ImageView iconRight;
    private ProgressBar progressBar;

    /**
     * Created in create and reused on every showExclusives call, so its model keeps the last list
     * given.
     */
    private ExclusiveListFragment fragment;

    public static ExclusiveListController create(NoxActivity activity) {
        ExclusiveListController controller = new ExclusiveListController();
        controller.activity = activity;

        RelativeLayout rootLayout = activity.getToolbar();
        // The casts throw ClassCastException if the toolbar layout holds another widget type under
        // these ids.
        controller.iconBack = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
        controller.progressBar = (ProgressBar) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "progress_bar"));
        controller.titleView = (TextView) rootLayout.findViewById((ResourceHelper.getId(controller.activity, "title")));
        controller.iconRight = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_right"));

        controller.fragment = ExclusiveListFragment.newInstance(controller);
        return controller;
    }

    /* fragment interact */

    /**
     * pop fragment back one time
     */
    public final void goBack() {
        // The right icon is hidden before navigating back, so it does not remain on the previous
        // page.
        iconRight.setVisibility(View.GONE);
        FragmentNavigator.navigateBack(activity);
    }

    /**
     * show exclusive log detail
     */
    public final void showExclusiveLog(KSAppUserExclusiveEntity exclusiveEntity) {
        iconRight.setVisibility(View.GONE);
        // A new ExclusiveLogController is created on each call and receives only this single
        // entry.
        ExclusiveLogController.create(activity).showExclusiveDetail(exclusiveEntity);
    }

    public final void showExclusives(List<KSAppUserExclusiveEntity> exclusives) {
        fragment.getExclusiveModel().setExclusives(exclusives);
        // Every call sets the refresh flag after replacing the list. How the fragment uses the
        // flag is up to its model.
        fragment.getExclusiveModel().setRefreshRequired(true);

        // Replaces the content of fragment_root with the list fragment after the model is updated.
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), fragment);
    }

    /**
     * show use rule
     */
    public final void share() {
        iconRight.setVisibility(View.GONE);
        // A new ShareController is created for each call.
        ShareController.create(activity).showUseRule();
    }

    /**
     * Getters return the values bound in create; a view getter returns null if that id was absent.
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

}
