package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.CouponNoneFragment;
import com.telvovex.sdk.user.UserModule;

import java.lang.ref.WeakReference;

/**
 * 领券页：加载历史优惠券
 */
public final class CouponNonePresenter {
    static final String TAG = CouponNonePresenter.class.getName();

    final WeakReference<CouponNoneFragment> fragment;
    final WealthContext loader;
    private CouponHistoryTask loadTask;

    public CouponNonePresenter(CouponNoneFragment fragment) {
        this.fragment = new WeakReference<CouponNoneFragment>(fragment);
        this.loader = (WealthContext) ContextRegistry.getContext("wealth_context");
    }

    public final void load() {
        if (loadTask == null) {
            loadTask = new CouponHistoryTask(this);
        }
        loadTask.execute();
    }

    final synchronized void hideProgress() {
        if (loadTask.hasPrimaryFlag()) {
            fragment.get().getPresenter().getProgressBar().setVisibility(View.GONE);
        }
    }

    public final UserModule getUserModel() {
        return (UserModule) ContextRegistry.getContext("user_context");
    }
}
