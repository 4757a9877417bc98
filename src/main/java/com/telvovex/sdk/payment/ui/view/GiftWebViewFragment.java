/*
 * Shows a gift web page inside a host-supplied screen and swaps the host title for a two-tab bar
 * whose toggles switch the WebView between GiftModel's gift list URL and its my-gift URL.
 * onCreateView builds everything: it inserts the tab bar into the host root layout, configures the
 * WebView, exposes a GiftInterface to page scripts, and loads the gift list after syncing cookies.
 * A tab tap only checks a toggle, and onCheckedChanged does the loading. Back presses step through
 * WebView history first and close the page through the host only when no history is left.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.jsinterface.GiftInterface;
import com.telvovex.sdk.payment.ui.page.GiftWebController;
import com.telvovex.sdk.payment.ui.state.GiftModel;
import com.telvovex.sdk.share.ui.view.BaseWebViewFragment;
import com.telvovex.sdk.share.ui.view.LoggingWebViewClient;
import com.telvovex.sdk.share.ui.view.PageCallback;

public class GiftWebViewFragment extends BaseWebViewFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PageCallback {

	static final String TAG2 = com.telvovex.sdk.payment.ui.view.GiftWebViewFragment.class.getName();

	private LinearLayout tabBar, tabLeft, tabRight;
	private ToggleButton leftToggle, rightToggle;
	private View rootView;
	private GiftModel model;
	GiftWebController pageHost;
	WebView webView;
	private GiftInterface giftInterface;
	int tabIndex;

	/**
	 * Sets the host and a fresh model directly on the fields; an instance the framework recreates
	 * skips this, so onCreateView rebuilds both when they are null.
	 */
	public static com.telvovex.sdk.payment.ui.view.GiftWebViewFragment newInstance(GiftWebController pageHost) {
        com.telvovex.sdk.payment.ui.view.GiftWebViewFragment fragment = new com.telvovex.sdk.payment.ui.view.GiftWebViewFragment();
		fragment.pageHost = pageHost;
		fragment.model = new GiftModel();
		return fragment;
	}

	/**
	 * Posts a ClearHistoryRunnable to the WebView to run 200 ms later, so it runs after the
	 * loadUrl call the tab switch has just made, not in the same pass.
	 */
	private void scheduleReload() {
		webView.postDelayed(new ClearHistoryRunnable(this), 200L);
	}

	public final GiftWebController getPageHost() {
		return pageHost;
	}

	/**
	 * Puts a plain message in the host title and hides the tab bar; showTabLabels does the
	 * reverse, so only one of the two is on screen.
	 */
	public final void showMessage(String message) {
		pageHost.getTitleView().setVisibility(View.VISIBLE);
		pageHost.getTitleView().setText(message);
		tabBar.setVisibility(View.GONE);
	}

	/**
	 * Sets each label as plain, on and off text, because a ToggleButton replaces its text with
	 * textOn or textOff when its checked state changes; with all three equal, the tab label never
	 * changes.
	 */
	public final void showTabLabels(String left, String right) {
		pageHost.getTitleView().setVisibility(View.GONE);
		tabBar.setVisibility(View.VISIBLE);
		leftToggle.setText(left);
		leftToggle.setTextOn(left);
		leftToggle.setTextOff(left);
		rightToggle.setText(right);
		rightToggle.setTextOn(right);
		rightToggle.setTextOff(right);
	}

	/**
	 * Cancels the inherited progress animator, when one is set, before the host goes back.
	 */
	@Override
	public final void closePage() {
		if (progressAnimator != null) {
			progressAnimator.cancel();
		}
		pageHost.goBack();
	}

	public final GiftModel getModel() {
		return model;
	}

	@Override
	public final void handleAction(String left, String right) {
	}

	@Override
	public final void handleMessage(String title, String left) {
	}

    /**
     * Records the press, then goes back in WebView history while any exists; the whole page closes
     * only when no history is left.
     */
    @Override
    public final void handleWebViewBack() {
        CommonFragment.recordBackPress();

        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            closePage();
        }
    }

	/**
	 * Detaches the tab bar from the host root layout rather than hiding it and shows the title
	 * again; after this, showTabLabels only changes a detached view.
	 */
	public final void hideTabBar() {
		pageHost.getTitleView().setVisibility(View.VISIBLE);
		pageHost.getRootLayout().removeView(tabBar);
	}

	@Override
	public final void onHidden() {
        // 暂不处理
    }

    @Override
    public final void onShown() {
        // 暂不处理
    }

    @Override
    public final void onBackPressed() {
        // 暂不处理
    }

    /**
     * Unchecking the other toggle fires this listener again with isChecked false, and both
     * branches ignore that call, so only the newly checked tab loads. Disabling the checked toggle
     * stops a second tap on it from unchecking it and leaving no tab selected.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == ResourceHelper.getId(context, "tb_left") && isChecked) {
            leftToggle.setEnabled(false);
            rightToggle.setEnabled(true);
            rightToggle.setChecked(false);
            webView.loadUrl(model.getGiftListUrl());
            scheduleReload();
        }
        if (id == ResourceHelper.getId(context, "tb_right") && isChecked) {
            rightToggle.setEnabled(false);
            leftToggle.setEnabled(true);
            leftToggle.setChecked(false);
            webView.loadUrl(model.getMyGiftUrl());
            scheduleReload();
        }
    }

    /**
     * A tab container only checks its toggle and leaves loading to onCheckedChanged; a
     * CompoundButton reports only real state changes, so tapping the active tab loads nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceHelper.getId(context, "ll_tab_left")) {
            leftToggle.setChecked(true);
        } else if (id == ResourceHelper.getId(context, "ll_tab_right")) {
            rightToggle.setChecked(true);
        } else if (id == ResourceHelper.getId(context, "icon_back")) {
            handleWebViewBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_webview"), container, false);

        if (pageHost == null) {
            pageHost = com.telvovex.sdk.payment.ui.page.GiftWebController.create(activity);
        }
        if (model == null) {
            model = new com.telvovex.sdk.payment.ui.state.GiftModel();
        }

        Resources res = pageHost.getActivity().getResources();
        pageHost.getTitleView().setVisibility(View.GONE);
        // Inflated with no parent, so the bar has no layout params until addView gives it params
        // from the host root layout; reading them before that would give null, and the cast
        // assumes that layout is a RelativeLayout.
        tabBar = (LinearLayout) View.inflate(getActivity(), ResourceHelper.getLayout(context, "nox_toolbar_tab"), null);
        pageHost.getRootLayout().addView(tabBar, 3);
        RelativeLayout.LayoutParams tabLayoutParams = (RelativeLayout.LayoutParams) tabBar.getLayoutParams();
        tabLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftToggle = (ToggleButton) tabBar.findViewById(ResourceHelper.getId(context, "tb_left"));
        rightToggle = (ToggleButton) tabBar.findViewById(ResourceHelper.getId(context, "tb_right"));
        tabLeft = (LinearLayout) tabBar.findViewById(ResourceHelper.getId(context, "ll_tab_left"));
        tabRight = (LinearLayout) tabBar.findViewById(ResourceHelper.getId(context, "ll_tab_right"));
        showTabLabels(res.getString(ResourceHelper.getString(context, "nox_gift_list")), res.getString(ResourceHelper.getString(context, "nox_my_gift")));

        webView = (WebView) rootView.findViewById(ResourceHelper.getId(context, "webview"));
        WebHelper.configureWebView(webView);
        // Created once and kept across view recreations of the same fragment; page scripts reach
        // it under the name read from the nox_gift string resource.
        if (giftInterface == null) {
            giftInterface = new GiftInterface(pageHost.getActivity());
            giftInterface.setView(this);
        }
        webView.addJavascriptInterface(giftInterface, res.getString(ResourceHelper.getString(context, "nox_gift")));
        webView.setWebViewClient(new LoggingWebViewClient());
        webView.setWebChromeClient(new GiftWebChromeClient(this));
        // Cookies are synced before the first loadUrl, so they are in place when that request is
        // made.
        WebHelper.syncCookies(model.getGiftListUrl(), model.getCookieName(), model.getCookieValue());
        webView.loadUrl(model.getGiftListUrl());

        // 绑定事件
        pageHost.getIconBack().setOnClickListener(this);
        tabLeft.setClickable(true);
        tabRight.setClickable(true);
        tabLeft.setOnClickListener(this);
        tabRight.setOnClickListener(this);
        leftToggle.setOnCheckedChangeListener(this);
        rightToggle.setOnCheckedChangeListener(this);
        return rootView;
    }

}
