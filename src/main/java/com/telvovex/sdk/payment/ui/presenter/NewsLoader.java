package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.NewsListFragment;

import java.lang.ref.WeakReference;

/**
 * 消息中心：首页、翻页及标记已读
 */
public final class NewsLoader {
    static final String TAG = NewsLoader.class.getName();

    final WeakReference<NewsListFragment> fragment;
    final WealthContext loader;
    private NewsTask loadTask;
    private NewsMoreTask loadMoreTask;

    public NewsLoader(NewsListFragment fragment) {
        this.fragment = new WeakReference<NewsListFragment>(fragment);
        this.loader = (WealthContext) ContextRegistry.getContext("wealth_context");
    }

    public final void load() {
        if (loadTask == null) {
            loadTask = new NewsTask(this);
        }
        loadTask.execute();
    }

    public final void loadMore() {
        if (loadMoreTask == null) {
            loadMoreTask = new NewsMoreTask(this);
        }
        loadMoreTask.execute();
    }

    public final void markRead() {
        loader.updateAppMsg(fragment.get().getModel().getCurrentMessage(), null);
    }

    final synchronized void hideProgress() {
        if (loadTask.hasPrimaryFlag()) {
            fragment.get().getController().getProgressBar().setVisibility(View.GONE);
        }
    }
}
