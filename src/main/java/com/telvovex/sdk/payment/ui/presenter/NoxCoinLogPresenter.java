/*
 * Coordinates the coin deal log screen. It holds the fragment weakly, the wealth context
 * registered as wealth_context, and one DealListQuery shared with the load task, its callback and
 * the load-more task. load and loadMore each run a lazily created task. Whoever uses the query
 * next first sets its page from the fragment's model.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;
import android.view.View;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.FlagTask;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.history.DealListQuery;
import com.telvovex.sdk.payment.ui.view.NoxCoinLogFragment;

import java.lang.ref.WeakReference;

public class NoxCoinLogPresenter
{
    public static final String TAG = NoxCoinLogPresenter.class.getName();
    WealthContext wealthContext;
    /**
     * Starts at page 1 with the page size from nox_page_size; later users overwrite only its page.
     */
    DealListQuery dealListQuery;
    /**
     * Created on first use by getLoadTask and then reused, so its flags persist between execute
     * and hideProgress.
     */
    private PageLoader loadTask;
    WeakReference<NoxCoinLogFragment> fragment;
    private FlagTask loadMoreTask;

    public NoxCoinLogPresenter(NoxCoinLogFragment fragment)
    {

        this.fragment = new WeakReference(fragment);
        Resources resources = fragment.getController().getActivity().getResources();
        wealthContext = (WealthContext)ContextRegistry.getContext("wealth_context");
        dealListQuery = new DealListQuery();
        dealListQuery.setPage(1);
        dealListQuery.setPageSize(resources.getInteger(ResourceHelper.getInteger(fragment.getController().getActivity(), "nox_page_size")));
    }

    /**
     * Hides the bar only when the load task has its primary flag, which NoxCoinLogCallback sets
     * before calling here. Synchronized on the presenter.
     */
    final synchronized void hideProgress()
    {
        if (getLoadTask().hasPrimaryFlag())
            fragment.get().getController().getProgressBar().setVisibility(View.GONE);
    }
    /**
     * Lazily creates the load task once. hideProgress and load therefore see the same instance and
     * the same flags.
     */
    private PageLoader getLoadTask()
    {
        if (loadTask == null)
            loadTask = new NoxCoinLogTask(this);
        return loadTask;
    }


    public final void load()
    {
        getLoadTask().execute();
    }

    /**
     * The load-more task is also created once and reused; it works synchronously against the
     * wealth context.
     */
    public final void loadMore()
    {
        if (loadMoreTask == null)
            loadMoreTask = new NoxCoinLogMoreTask(this);
        loadMoreTask.execute();
    }
}
