package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;

import java.lang.ref.WeakReference;

/**
 * 收银台：加载支付配置、余额、专属币、订单及其返利、优惠券、抵扣券，全部完成后刷新优惠；支付
 */
public final class ConsumePresenter {
    static final String tag = ConsumePresenter.class.getName();

    final WeakReference<ConsumeFragment> view;
    final PaymentContext paymentContext;
    final WealthContext wealthContext;

    private final SdkConfigLoader configLoader;
    private final BalanceLoader balanceLoader;
    private final ExclusiveBalanceLoader exclusiveLoader;
    private final ConsumeTask consumeTask;
    private final ConsumeRebateLoader rebateLoader;
    private final DiscountLoader discountLoader;
    private final VoucherLoader voucherLoader;
    private boolean voucherRequested;

    public ConsumePresenter(ConsumeFragment fragment) {
        this.view = new WeakReference<ConsumeFragment>(fragment);
        this.paymentContext = (PaymentContext) ContextRegistry.getContext("payment_context");
        this.wealthContext = (WealthContext) ContextRegistry.getContext("wealth_context");
        this.configLoader = new SdkConfigLoader(this);
        this.balanceLoader = new BalanceLoader(this);
        this.exclusiveLoader = new ExclusiveBalanceLoader(this);
        this.consumeTask = new ConsumeTask(this);
        this.rebateLoader = new ConsumeRebateLoader(this);
        this.discountLoader = new DiscountLoader(this);
        this.voucherLoader = new VoucherLoader(this);
    }

    private static boolean isDone(PageLoader loader) {
        return (loader.state & loader.requestDoneFlag) == loader.requestDoneFlag;
    }

    public final boolean isReady() {
        return isDone(configLoader) && isDone(balanceLoader) && isDone(exclusiveLoader)
                && isDone(consumeTask) && isDone(rebateLoader) && isDone(discountLoader)
                && isDone(voucherLoader);
    }

    public final boolean canPay() {
        return isReady();
    }

    public final void loadData() {
        view.get().getController().getProgressBar().setVisibility(View.VISIBLE);
        configLoader.load();
        balanceLoader.load();
        exclusiveLoader.load();
        consumeTask.load();
    }

    public final void pay() {
        new ConsumeFlowLoader(this).load();
    }

    final ConsumeRebateLoader getRebateLoader() {
        return rebateLoader;
    }

    final DiscountLoader getDiscountLoader() {
        return discountLoader;
    }

    final void refresh() {
        ConsumeFragment fragment = view.get();
        if (fragment == null) {
            return;
        }
        // 抵扣券按订单查询：下单完成后再加载
        if (!voucherRequested && isDone(consumeTask)) {
            voucherRequested = true;
            if ((consumeTask.state & consumeTask.successFlag) == consumeTask.successFlag) {
                voucherLoader.load();
            } else {
                voucherLoader.state |= voucherLoader.requestDoneFlag;
            }
        }
        if (isReady()) {
            fragment.getController().getProgressBar().setVisibility(View.GONE);
            fragment.refreshPreferential();
        }
    }
}
