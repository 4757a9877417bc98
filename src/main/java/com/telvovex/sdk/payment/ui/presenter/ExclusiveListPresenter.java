package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.ExclusiveListFragment;

import java.lang.ref.WeakReference;

/**
 * 专属币列表
 */
public final class ExclusiveListPresenter {
    static final String TAG = ExclusiveListPresenter.class.getName();

    final WeakReference<ExclusiveListFragment> fragment;
    final WealthContext loader;
    private ExclusiveListTask loadTask;

    public ExclusiveListPresenter(ExclusiveListFragment fragment) {
        this.fragment = new WeakReference<ExclusiveListFragment>(fragment);
        this.loader = (WealthContext) ContextRegistry.getContext("wealth_context");
    }

    public final void load() {
        if (loadTask == null) {
            loadTask = new ExclusiveListTask(this);
        }
        loadTask.execute();
    }

    final synchronized void hideProgress() {
        if (loadTask.hasPrimaryFlag()) {
            fragment.get().getPresenter().getProgressBar().setVisibility(View.GONE);
        }
    }
}
