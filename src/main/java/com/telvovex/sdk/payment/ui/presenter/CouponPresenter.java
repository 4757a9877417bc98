package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.CouponHistoryListFragment;

import java.lang.ref.WeakReference;

/**
 * 历史优惠券列表：翻页
 */
public final class CouponPresenter {
    static final String tag = CouponPresenter.class.getName();

    final WeakReference<CouponHistoryListFragment> view;
    final WealthContext loader;

    public CouponPresenter() {
        this(null);
    }

    public CouponPresenter(CouponHistoryListFragment fragment) {
        this.view = new WeakReference<CouponHistoryListFragment>(fragment);
        this.loader = (WealthContext) ContextRegistry.getContext("wealth_context");
    }

    public final void loadMore() {
        new HistoryDiscountLoader(this).load();
    }
}
