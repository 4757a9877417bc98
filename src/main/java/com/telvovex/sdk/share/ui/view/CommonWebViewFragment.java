/*
 * A web page fragment driven by a ShareController, which supplies the hosting activity and the
 * back and close icons. onCreateView configures the WebView, registers a JavaScript bridge,
 * attaches logging and progress clients, and loads the model's URL or a fixed fallback page. Back
 * first walks the WebView history. Only when no history is left does it hide the controller, or
 * finish the activity if the controller reports itself shown. closePage does the same and then
 * notifies the WebListener. The PageCallback hooks for actions, messages and show or hide do
 * nothing here.
 */
package com.telvovex.sdk.share.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.callback.WebListener;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.share.ui.model.WebModel;
import com.telvovex.sdk.share.ui.presenter.ShareController;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.utils.ActivityUtils;
import com.telvovex.sdk.utils.Logger;

public class CommonWebViewFragment extends BaseWebViewFragment implements View.OnClickListener, PageCallback {
    private static final String TAG = CommonWebViewFragment.class.getName();
    ShareController params;
    private WebView webView;
    private WebModel model;
    private WebListener listener;
    private View rootView;
    private ObjectAnimator enterAnimator2;
    private ObjectAnimator exitAnimator2;
    private ObjectAnimator popEnterAnimator2;
    private ObjectAnimator popExitAnimator2;

    /**
     * Creates the model here so callers can fill in its URL through getModel before onCreateView
     * reads it.
     */
    public static CommonWebViewFragment newInstance(ShareController params) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        fragment.params = params;
        fragment.model = new WebModel();
        return fragment;
    }


    public final WebModel getModel() {
        return this.model;
    }

    public final void setListener(WebListener webListener) {
        this.listener = webListener;
    }

    @Override
    public final void handleAction(String name, String pageId) {
    }

    @Override
    public final void handleMessage(String name, String pageId) {
    }

    @Override
    public final void onShown() {

    }

    @Override
    public final void onHidden() {

    }

    @Override
    public final void onBackPressed() {
        // Stops any pending progress animation before leaving the page.
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }
        // When the controller is shown, the whole activity is finished; otherwise only the
        // controller is hidden.
        if (this.params.isShown()) {
            this.params.getActivity().finish();
        } else {
            this.params.hide();
        }
    }

    @Override
    public final void handleWebViewBack() {
        Logger.debug(TAG, "handleWebViewBack");
        CommonFragment.recordBackPress();
        // After stepping back, the close icon is made visible only if more history remains; it is
        // not hidden again later. With no history at all, back falls through to onBackPressed.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            if (this.webView.canGoBack()) {
                if (this.params.getIconClose().getVisibility() != View.VISIBLE) {
                    this.params.getIconClose().setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            return;
        }
        onBackPressed();
    }

    @Override
    public final void closePage() {
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }
        if (this.params.isShown()) {
            this.params.getActivity().finish();
        } else {
            this.params.hide();
        }
        // The listener hears about the close only after the activity is finished or the controller
        // hidden, and only if one was set.
        if (this.listener != null) {
            this.listener.onClose();
        }
    }

    @Override
    public final void resetAnimators() {
        // Clears only this class's own four fields, leaving the base class animator fields as they
        // were.
        this.enterAnimator2 = null;
        this.exitAnimator2 = null;
        this.popEnterAnimator2 = null;
        this.popExitAnimator2 = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceHelper.getId(this.context, "icon_back")) {
            handleWebViewBack();
        } else if (id == ResourceHelper.getId(this.context, "icon_close")) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onAttach has already stored the activity by this point, so it is non-null here.
        ActivityUtils.setup(this.activity);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Logger.debug(TAG, "transit=" + transit + ",enter=" + enter + ",nextAnim=" + nextAnim);
        // Logs every transition and returns null for every transit, so no transition animator is
        // used here.
        if (transit == 4097) {
            return null;
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = layoutInflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_webview"), viewGroup, false);


        // These fallbacks cover a fragment built without newInstance.
        if (this.params == null) {
            ShareController create = ShareController.create(this.activity);
            this.params = create;
            this.params = create;
        }
        if (this.model == null) {
            this.model = new WebModel();
        }
        this.webView = (WebView) rootView.findViewById(ResourceHelper.getId(this.context, "webview"));
        WebHelper.configureWebView(this.webView);
        Resources resources =  this.params.getActivity().getResources();
        // The bridge is exposed under the name from the nox_sdk string resource, so page scripts
        // must use that name.
        this.webView.addJavascriptInterface(new WebAppInterface(this.params.getActivity(), this), resources.getString(ResourceHelper.getString(this.context, "nox_sdk")));
        this.webView.setWebViewClient(new LoggingWebViewClient());
        this.webView.setWebChromeClient(new ProgressWebChromeClient(this));

        WebHelper.decodeBase64Bitmap(this.model.getImageData());
        // A null or empty URL loads the fixed fallback page instead.
        if (DisplayUtils.isNonEmpty(this.model.getUrl())) {
            this.webView.loadUrl(this.model.getUrl());
        } else {
            this.webView.loadUrl("http://promo.example/404");
        }
        // The icons belong to the controller, so this fragment's onClick handles their clicks.
        this.params.getIconBack().setOnClickListener(this);
        this.params.getIconClose().setOnClickListener(this);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
