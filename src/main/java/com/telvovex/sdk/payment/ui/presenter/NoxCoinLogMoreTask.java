/*
 * Loads further coin deal log rows straight from the wealth context, with no callback. It copies
 * the model's page into the shared query, stores the returned logs, appends them to the fragment
 * and clears dataLoaded, all in one call.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.timer.FlagTask;
import com.telvovex.sdk.payment.history.DealListQuery;
import com.telvovex.sdk.payment.ui.view.NoxCoinLogFragment;
import com.telvovex.sdk.utils.Logger;

final class NoxCoinLogMoreTask
        extends FlagTask
{
    private NoxCoinLogPresenter owner;

    NoxCoinLogMoreTask(NoxCoinLogPresenter presenter)
    {
        owner = presenter;
    }

    @Override
    public final void execute()
    {
        Logger.log(NoxCoinLogPresenter.TAG, "run task QueryLogMore");
        NoxCoinLogFragment fragment = owner.fragment.get();
        // The page comes from the model, so the model must be moved to the next page before
        // loadMore, or the same rows are appended again.
        owner.dealListQuery.setPage(fragment.getModel().getPage());
        DealListQuery query = owner.wealthContext.queryDealList(owner.dealListQuery);
        fragment.getModel().setDealLogs(query.getDealLogs());
        fragment.appendPage();
        // Cleared after the rows are appended.
        owner.fragment.get().dataLoaded = false;
    }
}
