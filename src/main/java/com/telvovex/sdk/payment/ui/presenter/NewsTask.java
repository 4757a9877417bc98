/*
 * Starts a full load of the news list. It clears the flags and shows the controller's progress
 * bar, then queries the loader with the model's message ids and the nox_page_size page size.
 * NewsCallback handles the reply and hides the bar.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;
import android.view.View;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.NewsListFragment;

final class NewsTask extends PageLoader {
    final NewsLoader owner;

    NewsTask(NewsLoader newsLoader) {
        owner = newsLoader;
    }

    @Override
    public final void execute() {
        flags = 0;
        // Shown before the request so it is visible while the query runs; the callback hides it
        // through owner.hideProgress.
        owner.fragment.get().getController().getProgressBar().setVisibility(View.VISIBLE);
        NewsListFragment news = owner.fragment.get();
        Resources resources = news.getController().getActivity().getResources();

        owner.loader.queryAppMessages(news.getModel().getMsgIds(), resources.getInteger(ResourceHelper.getInteger(news.getController().getActivity(), "nox_page_size")), new NewsCallback(this));
    }
}
