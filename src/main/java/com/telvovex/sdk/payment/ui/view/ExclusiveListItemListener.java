/*
 * Item listener for the exclusive list that passes each clicked entity unchanged to the fragment
 * presenter's showExclusiveLog; it keeps no state beyond the fragment reference.
 */
package com.telvovex.sdk.payment.ui.view;

import com.telvovex.sdk.payment.ui.adapter.ExclusiveAdapter;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

final class ExclusiveListItemListener implements ExclusiveAdapter.ExclusiveItemListener
{
    private ExclusiveListFragment fragment;

    ExclusiveListItemListener(ExclusiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final KSAppUserExclusiveEntity entity) {
        fragment.presenter.showExclusiveLog(entity);
    }
}
