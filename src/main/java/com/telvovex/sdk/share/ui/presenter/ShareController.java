/*
 * Drives a web view screen inside a NoxActivity. create finds the back, close and title views in
 * the activity toolbar, makes the activity progress bar visible, and builds one
 * CommonWebViewFragment tied to the controller. Each show method loads a URL, and in some cases a
 * user entity or listener, into that fragment or its model, sets the title text, and places the
 * fragment in fragment_root through replaceFragment or showWebViewFragment. hide hides the
 * progress bar and close icon and navigates back.
 */
package com.telvovex.sdk.share.ui.presenter;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.callback.WebListener;
import com.telvovex.sdk.share.ui.view.CommonWebViewFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

public class ShareController {
    /**
     * This name is the log tag used by showNewView.
     */
    private static String TAG = ShareController.class.getName();
    /**
     * Only showShownNewView sets this, and nothing in this class clears it.
     */
    private boolean shown;
    private NoxActivity activity;
    private ProgressBar progressBar;
    private ImageView iconBack;
    private ImageView iconClose;
    private TextView titleView;
    /**
     * Built once in create and reused by every show method, so values left by one call stay until
     * another call overwrites them; for example, showMessage after showWithCallback keeps the
     * earlier user entity and listener.
     */
    private CommonWebViewFragment webFragment;

    public static ShareController create(NoxActivity activity){
        ShareController controller = new ShareController();
        controller.activity = activity;
        RelativeLayout toolbar = controller.activity.getToolbar();
        controller.iconBack = (ImageView) toolbar.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
        controller.iconClose = (ImageView) toolbar.findViewById(ResourceHelper.getId(controller.activity, "icon_close"));
        controller.titleView = (TextView) toolbar.findViewById(ResourceHelper.getId(controller.activity, "title"));
        controller.progressBar = controller.activity.getProgressBar();
        // The progress bar becomes visible as soon as the controller exists, and only hide sets it
        // back to GONE.
        controller.progressBar.setVisibility(View.VISIBLE);
        controller.webFragment = CommonWebViewFragment.newInstance(controller);

        return controller;
    }

    public final void showShownNewView(KSUserEntity loginEntity,String url,String title){
        // The toolbar is made visible before the content is placed.
        this.activity.getToolbar().setVisibility(View.VISIBLE);
        this.shown = true;
        showNewView(loginEntity,url,title);
    }

    public final void showNewView(KSUserEntity loginEntity,String url,String title)
    {
        // The model is filled before the fragment goes into fragment_root.
        webFragment.getModel().setUrl(url);
        webFragment.getModel().setUserEntity(loginEntity);
        titleView.setText(title);
        FragmentNavigator.replaceFragment((Activity) activity, ResourceHelper.getId(activity, "fragment_root"), (Fragment) webFragment);

        Logger.log(TAG, "onShowNewView");
    }

    public final void showTicketRule()
    {
        // The URL is fixed, and the title comes from the nox_use_rule string.
        webFragment.getModel().setUrl("http://events.example/sdk/rules/ticket");

        titleView.setText(this.activity.getResources().getString(ResourceHelper.getString(this.activity, "nox_use_rule")));
        FragmentNavigator.showWebViewFragment(activity,
                ResourceHelper.getId(activity, "fragment_root"), webFragment);
    }

    public final void showUseRule()
    {
        // This differs from showTicketRule only in the URL, and both use the same nox_use_rule
        // title.
        webFragment.getModel().setUrl("http://events.example/sdk/rules/exclusive");

        titleView.setText(this.activity.getResources().getString(ResourceHelper.getString(this.activity, "nox_use_rule")));
        FragmentNavigator.showWebViewFragment(activity,
                ResourceHelper.getId(activity, "fragment_root"), webFragment);
    }
    public final void showMessage(String url,String title)
    {
        // Only the URL and title change here, so the model's user entity and the fragment's
        // listener stay as earlier calls left them.
        webFragment.getModel().setUrl(url);
        titleView.setText(title);
        FragmentNavigator.replaceFragment((Activity) activity, ResourceHelper.getId(activity, "fragment_root"), (Fragment) webFragment);
    }

    public final void showWithCallback(String cacheMapUrl,String title,KSUserEntity loginEntity,WebListener webListener)
    {
        // The listener is set on the fragment itself, while the URL and user go into its model.
        webFragment.setListener(webListener);
        webFragment.getModel().setUrl(cacheMapUrl);
        webFragment.getModel().setUserEntity(loginEntity);
        titleView.setText(title);
        FragmentNavigator.replaceFragment((Activity) activity, ResourceHelper.getId(activity, "fragment_root"), (Fragment) webFragment);
    }

    public final void hide()
    {
        // The back icon and title are left as they are; only the progress bar and close icon are
        // hidden before navigating back.
        progressBar.setVisibility(View.GONE);
        iconClose.setVisibility(View.GONE);
        FragmentNavigator.navigateBack(activity);
    }

    public final NoxActivity getActivity()
    {
        return (activity);
    }
    public final ProgressBar getProgressBar()
    {
        return (progressBar);
    }
    public final ImageView getIconBack()
    {
        return (iconBack);
    }
    public final ImageView getIconClose()
    {
        return (iconClose);
    }
    /**
     * This is true only after showShownNewView has run on this instance.
     */
    public final boolean isShown()
    {
        return (shown);
    }
}
