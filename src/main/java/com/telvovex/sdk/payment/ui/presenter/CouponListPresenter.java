package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.CouponListFragment;

import java.lang.ref.WeakReference;

/**
 * 我的优惠券列表：首页与翻页
 */
public final class CouponListPresenter {
    static final String TAG = CouponListPresenter.class.getName();
    static final String tag = TAG;

    final WeakReference<CouponListFragment> view;
    final WeakReference<CouponListFragment> fragmentRef;
    final WealthContext loader;

    public CouponListPresenter(CouponListFragment fragment) {
        this.view = new WeakReference<CouponListFragment>(fragment);
        this.fragmentRef = view;
        this.loader = (WealthContext) ContextRegistry.getContext("wealth_context");
    }

    public final void load() {
        view.get().getPresenter().getActivity().getProgressBar().setVisibility(View.VISIBLE);
        new ShowDiscountLoader(this).load();
    }

    public final void loadMore() {
        new ShowDiscountRefresher(this).load();
    }

    final void refreshShowDiscount() {
        view.get().getPresenter().getActivity().getProgressBar().setVisibility(View.GONE);
    }
}
