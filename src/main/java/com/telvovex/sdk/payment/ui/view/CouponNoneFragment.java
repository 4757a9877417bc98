/*
 * Shows a web page of obtainable coupons when the user has none, plus a footer link to coupon
 * history that is visible only while history exists. The WebView uses a LoadStateWebViewClient
 * that reports back to this fragment through NoticeCallbacks, and on a failed load the WebView is
 * hidden. Dependencies from the factory are recreated in onCreateView when null, and the state is
 * saved under "model". The WebView follows the fragment lifecycle: it is paused and resumed with
 * it, stopped when the view is torn down, and destroyed in onDestroy.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.page.CouponNoneController;
import com.telvovex.sdk.payment.ui.presenter.CouponNonePresenter;
import com.telvovex.sdk.payment.ui.state.CouponNoneState;
import com.telvovex.sdk.share.ui.callback.NoticeCallbacks;
import com.telvovex.sdk.share.ui.view.LoadStateWebViewClient;
import com.telvovex.sdk.share.ui.view.LoggingWebChromeClient;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

public class CouponNoneFragment extends CommonFragment implements View.OnClickListener, NoticeCallbacks {

    private CouponNoneController presenter;
    private View rootView;
    private BindValidator dialogHelper;

    private WebView webView;
    private LoadStateWebViewClient webClient;

    private LinearLayout footerView;
    private TextView historyView;
    private CouponNoneState couponModel;

    private CouponNonePresenter couponListener;
    private boolean firstLoad = true;

    /**
     * Precondition: presenter must be non-null, since its activity is used to obtain the dialog
     * helper.
     */
    public static CouponNoneFragment newInstance(CouponNoneController presenter) {
        CouponNoneFragment fragment = new CouponNoneFragment();

        fragment.presenter = presenter;
        CouponNoneState model = new CouponNoneState();

        CouponNonePresenter listener = new CouponNonePresenter(fragment);

        fragment.couponModel = model;
        fragment.couponListener = listener;

        fragment.dialogHelper = BindValidator.getInstance(presenter.getActivity());

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_coupon_none"), container, false);

        if (getPresenter() == null) {
            presenter = CouponNoneController.create(this.activity);
        }
        // The saved model is used only when the factory did not set one. A fresh state is the last
        // fallback.
        if (couponModel == null && savedInstanceState != null) {
            this.couponModel = (CouponNoneState) savedInstanceState.getSerializable("model");
        }
        if (couponModel == null) {
            this.couponModel = new CouponNoneState();
        }

        if (couponListener == null) {
            couponListener = new CouponNonePresenter(this);
        }

        if (getDialogHelper() == null) {
            dialogHelper = BindValidator.getInstance(getPresenter().getActivity());
        }

        View view=rootView;

        Resources res = getPresenter().getActivity().getResources();

        getPresenter().getTitleView().setText(res.getString(ResourceHelper.getString(context, "nox_discount_coupon")));

        getPresenter().getIconRight().setVisibility(View.VISIBLE);
        getPresenter().getIconRight().setImageResource(ResourceHelper.getDrawable(context, "nox_selector_icon_help"));

        webView = (WebView) view.findViewById(ResourceHelper.getId(this.context, "webview"));
        // Shared WebView setup from WebHelper is applied first, then scrollbars are turned off for
        // this page.
        WebHelper.configureWebView(webView);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webClient = new LoadStateWebViewClient();
        // The client reports page outcomes to onLoadSucceeded and onLoadFailed on this fragment.
        webClient.setListener(this);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new LoggingWebChromeClient());

        footerView = (LinearLayout) view.findViewById(ResourceHelper.getId(this.context, "ll_footer"));
        historyView = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_view_history"));

        // historyView must be found before this call, because bindTouchListener attaches a click
        // listener to it.
        bindTouchListener();

        // The page load starts after listeners are bound and before history visibility is
        // computed, so both proceed independently.
        webView.loadUrl("http://promo.example/sdk/couponget");

        footerView.setVisibility(View.VISIBLE);

        // Only the first view creation reads cached history and calls load(). Later creations just
        // recompute the link's visibility from the current model.
        if (firstLoad) {
            firstLoad = false;
            List<KSAppActiveDiscountUserEntity> list = CacheManager.getInstance().getList("CACHE_KEY_COUPON_HISTORY", KSAppActiveDiscountUserEntity.class, couponModel.getHistory());
            couponModel.setHistory(list);
            updateHistoryVisibility();

            couponListener.load();
        } else {
            updateHistoryVisibility();
        }

        return rootView;
    }

    /**
     * A null or empty history hides the link, and any other list shows it.
     */
    public final void updateHistoryVisibility() {
        historyView.setVisibility(couponModel.getHistory() == null || couponModel.getHistory().size() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected final void bindTouchListener() {
        getPresenter().getIconBack().setOnClickListener(this);
        getPresenter().getIconRight().setOnClickListener(this);

        historyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == ResourceHelper.getId(context,"icon_right")) {
            webClient.markLoaded(true);
            getPresenter().shareCoupon();

        } else if (id == ResourceHelper.getId(context,"icon_back")) {//返回
            onBackPressed();
        } else if (id == ResourceHelper.getId(context,"tv_view_history")) {//历史优惠券

            // The history view is only visible when history is non-empty. The tap is additionally
            // gated on login and on a non-empty list, and is otherwise ignored.
            if (couponListener.getUserModel().isLoggedIn()) {
                if (couponModel.getHistory().size() > 0) {
                    getPresenter().showCouponHistory();
                }
            }
        }
    }

    public final CouponNoneController getPresenter() {
        return presenter;
    }

    public final BindValidator getDialogHelper() {
        return dialogHelper;
    }

    public final CouponNoneState getCouponModel() {
        return couponModel;
    }

    @Override
    public final void onLoadSucceeded() {
    }

    /**
     * Only the WebView is hidden on failure; the footer and history link stay.
     */
    @Override
    public final void onLoadFailed() {
        webView.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // When isWithinBackPressWindow() is true the press is ignored. Otherwise the client is
        // marked loaded before the controller navigates back.
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            webClient.markLoaded(true);
            getPresenter().goBack();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("model", couponModel);
    }

    @Override
    public void onDestroy() {
        // The field is nulled after destroy, so a second onDestroy call skips the destroy.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // onDestroyView precedes onDestroy in the fragment lifecycle, so webView is still set
        // here.
        webView.stopLoading();

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the fragment suspends its work while the page is not in the
        // foreground. onResume restarts it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
