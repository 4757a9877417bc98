package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.ui.view.OrderListFragment;

import java.lang.ref.WeakReference;

/**
 * 我的订单：翻页
 */
public final class OrderLoader {
    static final String tag = OrderLoader.class.getName();

    final WeakReference<OrderListFragment> fragment;
    final PaymentContext loader;

    public OrderLoader(OrderListFragment fragment) {
        this.fragment = new WeakReference<OrderListFragment>(fragment);
        this.loader = (PaymentContext) ContextRegistry.getContext("payment_context");
    }

    public final void loadMore() {
        new OrderListTask(this).execute();
    }
}
