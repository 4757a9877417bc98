/*
 * Shows a list of messages for one user and lets a message be shared. create binds the toolbar's
 * back icon, progress bar and title and builds a NewsListFragment. showNews stores the
 * KSUserEntity in the fragment's model and puts the fragment into fragment_root. shareNews reads
 * that same user back to build the share view, so it depends on showNews having set it on this
 * controller's fragment.
 */
package com.telvovex.sdk.payment.ui.page;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.NewsListFragment;
import com.telvovex.sdk.share.ui.presenter.ShareController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppMsgEntity;
import com.miralor.client.entity.KSUserEntity;

public class NewsListController {
    private final static String LOG_TAG = NewsListController.class.getName();

    private NoxActivity activity;

    private ImageView iconBack;
    private TextView  titleView;
    private ProgressBar progressBar;

    /**
     * One fragment per controller. Its model is the only place the user is kept between showNews
     * and shareNews.
     */
    private NewsListFragment fragment;

    public static NewsListController create(NoxActivity activity) {
        NewsListController controller = new NewsListController();
        controller.activity = activity;

        RelativeLayout rootLayout = activity.getToolbar();
        // A cast throws ClassCastException if the toolbar layout holds another widget type under
        // that id.
        controller.iconBack = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
        controller.progressBar = (ProgressBar) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "progress_bar"));
        controller.titleView = (TextView) rootLayout.findViewById((ResourceHelper.getId(controller.activity, "title")));

        controller.fragment = NewsListFragment.newInstance(controller);

        return controller;
    }

    /* fragment interact */

    public final void goBack() {
        // Back navigation is left entirely to FragmentNavigator.
        FragmentNavigator.navigateBack(activity);
    }

    public final void showNews(KSUserEntity userEntity) {
        // The user is stored before the transaction, so it is in the model when the fragment
        // attaches.
        fragment.getModel().setUser(userEntity);
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), fragment);
    }

    public final void shareNews(KSAppMsgEntity msgEntity) {
        // Builds the share view from the stored user plus the message URL and its activity title.
        // msgEntity must not be null, because both getters are called on it.
        ShareController.create(activity).showNewView(fragment.getModel().getUser(),
                msgEntity.getMsgUrl(), msgEntity.getMsgActTitle());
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
}
