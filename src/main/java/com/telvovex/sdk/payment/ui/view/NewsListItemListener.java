/*
 * Click listener for news items: it sets the clicked message as current, marks it read if needed
 * and passes it to host.shareNews.
 */
package com.telvovex.sdk.payment.ui.view;

import com.telvovex.sdk.payment.ui.adapter.NewsAdapter;
import com.miralor.client.entity.KSAppMsgEntity;

final class NewsListItemListener implements NewsAdapter.NewsItemListener
{
    private NewsListFragment fragment;

    NewsListItemListener(NewsListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final KSAppMsgEntity entity) {
        fragment.model.setCurrentMessage(entity);
        // Only an isRead of 1 is changed to 2 and reported through markRead; any other value goes
        // straight to sharing.
        if (fragment.model.getCurrentMessage().getIsRead() == 1) {
            fragment.model.getCurrentMessage().setIsRead(2);
            fragment.loader.markRead();
        }

        fragment.host.shareNews(entity);
    }
}
