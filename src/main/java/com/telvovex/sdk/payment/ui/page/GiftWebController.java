/*
 * Opens a gift web page in a GiftWebViewFragment. create binds the toolbar's back icon and title
 * and takes the activity's own progress bar, which it makes visible at once. goBack hides that bar
 * and the fragment's tab bar before navigating back. showGiftPage stores the user and common
 * entities and two page addresses in the fragment's model, then places the fragment in
 * fragment_root. The first address ends with the host app's package name.
 */
package com.telvovex.sdk.payment.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.GiftWebViewFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.AppUtils;
import com.miralor.client.entity.KSCommonEntity;
import com.miralor.client.entity.KSUserEntity;

public final class GiftWebController {

    private NoxActivity    activity;

    /**
     * Kept as a field, unlike in the other controllers, so getRootLayout can return the toolbar.
     */
    private RelativeLayout rootLayout;
    private ImageView      iconBack;
    private ProgressBar    progressBar;
    private TextView       titleView;

    private GiftWebViewFragment fragment;

    public static GiftWebController create(NoxActivity activity) {
        GiftWebController controller = new GiftWebController();
        controller.activity = activity;

        controller.rootLayout = activity.getToolbar();
        controller.iconBack = (ImageView) controller.rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
        controller.titleView = (TextView) controller.rootLayout.findViewById(ResourceHelper.getId(controller.activity, "title"));

        // The progress bar comes from NoxActivity.getProgressBar and not from the toolbar. It is
        // made visible as soon as the controller is built, before any page is shown.
        controller.progressBar = controller.activity.getProgressBar();
        controller.progressBar.setVisibility(View.VISIBLE);

        controller.fragment = GiftWebViewFragment.newInstance(controller);

        return controller;
    }

    /* Fragment interact */
    public final void goBack() {
        // Both the tab bar and the progress bar are hidden before navigating back, so neither
        // stays visible on the previous page.
        fragment.hideTabBar();
        progressBar.setVisibility(View.GONE);
        FragmentNavigator.navigateBack(activity);
    }


    public final void showGiftPage(KSUserEntity userEntity, KSCommonEntity commonEntity) {
        fragment.getModel().setUserEntity(userEntity);
        fragment.getModel().setCommonEntity(commonEntity);
        // The package name comes from the PackageInfo that AppUtils returns with flags 0. It is
        // appended to the new-gift address; for example, a package com.example.game gives an
        // address ending in /new/com.example.game.
        String packageName = AppUtils.getPackageInfo(activity, 0).packageName;
        fragment.getModel().setNewUrl("http://activity.example/giftpackage#!/new/" + packageName);
        // The mine address has no package suffix.
        fragment.getModel().setMineUrl("http://activity.example/giftpackage#!/mine/");

        // The model is filled before the transaction, so the fragment has both addresses when it
        // attaches.
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), fragment);
    }

    /**
     * Getters return the values set in create, including the activity's progress bar.
     */
    public final NoxActivity getActivity() {
        return activity;
    }

    public final RelativeLayout getRootLayout() {
        return rootLayout;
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
