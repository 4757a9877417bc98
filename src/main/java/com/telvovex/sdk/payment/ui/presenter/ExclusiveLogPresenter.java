package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.ExclusiveLogFragment;

import java.lang.ref.WeakReference;

/**
 * 专属币明细：首页与翻页
 */
public final class ExclusiveLogPresenter {
    static final String TAG = ExclusiveLogPresenter.class.getName();

    final WeakReference<ExclusiveLogFragment> fragment;
    final WealthContext loader;
    private ExclusiveLogTask loadTask;
    private ExclusiveLogMoreTask loadMoreTask;

    public ExclusiveLogPresenter(ExclusiveLogFragment fragment) {
        this.fragment = new WeakReference<ExclusiveLogFragment>(fragment);
        this.loader = (WealthContext) ContextRegistry.getContext("wealth_context");
    }

    public final void load() {
        if (loadTask == null) {
            loadTask = new ExclusiveLogTask(this);
        }
        loadTask.execute();
    }

    public final void loadMore() {
        if (loadMoreTask == null) {
            loadMoreTask = new ExclusiveLogMoreTask(this);
        }
        loadMoreTask.execute();
    }

    final synchronized void hideProgress() {
        if (loadTask.hasPrimaryFlag()) {
            fragment.get().getPresenter().getProgressBar().setVisibility(View.GONE);
        }
    }
}
