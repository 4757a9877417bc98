/*
 * Shows a web notice page in a WebView and fades it in only after two signals: onShown, which sets
 * pageReady, and the client's onLoadSucceeded, which sets pageLoaded. onCreateView loads the
 * launch URL and starts a timeout, and TimeoutRunnable closes the notice if the client has not
 * been marked loaded by then. Load failure, close and hide calls from the page and the back key
 * all end in onBackPressed, which stops the load and hides the notice through the controller once.
 * Messages and redirects from the page mark the client loaded and are passed to the controller.
 */
package com.telvovex.sdk.share.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.helper.ScreenMetrics;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.share.ui.callback.NoticeCallbacks;
import com.telvovex.sdk.share.ui.model.NoticeModel;
import com.telvovex.sdk.share.ui.presenter.NoticeController;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.utils.Logger;

public class NoticeFragment extends CommonFragment implements NoticeCallbacks, PageCallback {
    private WeakHandler<NoticeFragment> handler;
    private NoticeModel noticeModel;
    private NoticeController presenter;
    private View rootView;
    private Runnable timeoutTask;
    /**
     * Guards onBackPressed so the stop and hide happen once; ShowNoticeRunnable also checks it and
     * will not reveal a notice that is closing.
     */
    boolean loadFinished;
    LinearLayout contentLayout;
    RelativeLayout loadingLayout;
    LoadStateWebViewClient webClient;
    private RelativeLayout noticeLayout;
    /**
     * Reset to false in onCreateView along with pageReady; whichever of the two flags is set
     * second triggers the reveal.
     */
    private boolean pageLoaded;
    private boolean pageReady;
    /**
     * Set by ShowNoticeRunnable so a second posted reveal does nothing.
     */
    boolean shown;
    WebView webView;

    public NoticeFragment() {
        this.handler = new WeakHandler<>(this);
    }

    public static NoticeFragment newInstance(NoticeController presenter) {
        NoticeFragment fragment = new NoticeFragment();
        fragment.presenter = presenter;
        fragment.noticeModel = new NoticeModel();
        return fragment;
    }

    // reveals the notice once the page is both ready and loaded
    private void scheduleReveal() {
        Logger.log(tag, "onShow");
        // Example: onShown first sets pageReady while pageLoaded is still false, so nothing is
        // posted; onLoadSucceeded later finds both true and posts the reveal after the
        // nox_prompt_delay_time_loading delay.
        if (pageReady && pageLoaded) {
            handler.postDelayed(new ShowNoticeRunnable(this),
                    (long) this.presenter.getActivity().getResources().getInteger(ResourceHelper.getInteger(context, "nox_prompt_delay_time_loading")));
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (!this.loadFinished) {
            // Marking the client loaded keeps the pending timeout from closing again and a late
            // onPageFinished from reporting.
            this.webClient.markLoaded(true);
            this.webView.stopLoading();
            this.presenter.hide();
            this.loadFinished = true;
        }
    }

    @Override
    public final void closePage() {
        onBackPressed();
    }

    @Override
    public final void handleMessage(String url, String origin) {
        // Once the page has sent a message, the timeout no longer closes it.
        this.webClient.markLoaded(true);
        this.presenter.showMessage(url, origin);
    }

    public final void onDismiss() {
        onBackPressed();
    }

    @Override
    public final void handleAction(String targetUrl, String payUrl) {
        Logger.log(tag, "onRedirectView");
        this.webClient.markLoaded(true);
        this.presenter.showTicket(targetUrl, payUrl);
    }

    /**
     * No touch listeners: closing comes from the page, a load result, the timeout or the back key.
     */
    @Override
    protected final void bindTouchListener() {
    }

    @Override
    public final void handleWebViewBack() {
    }

    @Override
    public final void onShown() {
        this.pageReady = true;
        scheduleReveal();
    }

    @Override
    public final void onHidden() {
        onBackPressed();
    }

    @Override
    public final void onLoadSucceeded() {
        this.pageLoaded = true;
        scheduleReveal();
    }

    @Override
    public final void onLoadFailed() {
        onBackPressed();
    }

    public final NoticeModel getNoticeModel() {
        return this.noticeModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_notice"), container, false);
        if (presenter == null) {
            presenter = NoticeController.create(activity);
        }
        if (noticeModel == null) {
            noticeModel = new NoticeModel();
        }
        if (handler == null) {
            this.handler = new WeakHandler<>(this);
        }
        View view = this.rootView;
        noticeLayout = (RelativeLayout) view.findViewById(ResourceHelper.getId(context, "rl_notice"));
        contentLayout = (LinearLayout) view.findViewById(ResourceHelper.getId(context, "ll_content"));
        loadingLayout = (RelativeLayout) view.findViewById(ResourceHelper.getId(context, "rl_loading"));
        webView = (WebView) view.findViewById(ResourceHelper.getId(context, "webview"));
        WebView webView2 = this.webView;
        webView2.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView2.setHorizontalScrollBarEnabled(false);
        WebHelper.configureWebView(webView2);
        Resources resources = this.presenter.getActivity().getResources();
        // The page reaches WebAppInterface under the name read from the nox_sdk string resource,
        // and its calls come back to this fragment as PageCallback.
        webView2.addJavascriptInterface(new WebAppInterface(this.presenter.getActivity(), this), resources.getString(ResourceHelper.getString(context, "nox_sdk")));
        webClient = new LoadStateWebViewClient();
        // The fragment listens to its own client, so load results arrive in onLoadSucceeded and
        // onLoadFailed.
        webClient.setListener(this);
        this.webView.setWebViewClient(webClient);
        this.webView.setWebChromeClient(new LoggingWebChromeClient());
        Resources resources2 = this.presenter.getActivity().getResources();
        if (this.noticeModel.isFullScreen()) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the content and the WebView size to
            // the page.
            contentLayout.getLayoutParams().height = -2;
            webView2.getLayoutParams().height = -2;
            ScreenMetrics screenMetrics = ScreenMetrics.getInstance(this.presenter.getActivity());
            // When ScreenMetrics reports orientation 2 the container gets 72dp left and right and
            // 16dp top and bottom; otherwise 16dp on every side.
            if (screenMetrics.orientation == 2) {
                int top = ResourceHelper.dpToPx(16.0f, screenMetrics.density);
                int bottom = ResourceHelper.dpToPx(16.0f, screenMetrics.density);
                int right = ResourceHelper.dpToPx(72.0f, screenMetrics.density);
                noticeLayout.setPadding(ResourceHelper.dpToPx(72.0f, screenMetrics.density), top, right, bottom);
            } else {
                int top2 = ResourceHelper.dpToPx(16.0f, screenMetrics.density);
                int bottom2 = ResourceHelper.dpToPx(16.0f, screenMetrics.density);
                int left = ResourceHelper.dpToPx(16.0f, screenMetrics.density);
                noticeLayout.setPadding(left, top2, ResourceHelper.dpToPx(16.0f, screenMetrics.density), bottom2);
            }
            // Applies the changed heights and padding.
            noticeLayout.requestLayout();
        }
        // Cleared before loading so signals from an earlier view do not count toward the reveal.
        pageLoaded = false;
        pageReady = false;
        // An empty launch URL closes the notice straight away, with no load and no timeout.
        if (DisplayUtils.isNonEmpty(this.noticeModel.getLaunchEntity().getActUrl())) {
            this.webView.loadUrl(this.noticeModel.getLaunchEntity().getActUrl());
            WeakHandler<NoticeFragment> weakHandler = this.handler;
            // Created once and reused, so onDestroyView can remove the same instance.
            if (this.timeoutTask == null) {
                this.timeoutTask = new TimeoutRunnable(this);
            }
            // The delay comes from the nox_webview_timeout integer resource, in milliseconds as
            // postDelayed takes.
            weakHandler.postDelayed(this.timeoutTask, (long) resources2.getInteger(ResourceHelper.getInteger(context, "nox_webview_timeout")));
        } else {
            onBackPressed();
        }
        this.loadFinished = false;
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
            // The reference is cleared after destroy so the destroyed WebView is not reused.
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Runnable runnable = this.timeoutTask;
        if (runnable != null) {
            // Removing the pending timeout stops it from calling onBackPressed after the view is
            // gone.
            this.handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView pauses and resumes its own processing together with the fragment.
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }
}
