/*
 * Finishes a coin deal log load. The rows shown never come from the reply's items: in both
 * branches the shared DealListQuery takes the model's page, the wealth context runs it, and the
 * returned deal logs replace the model's logs. The more-logs list is then emptied and the page
 * appended. A failed reply shows its message after the list has been refreshed.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.payment.history.DealListQuery;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSDealLogEntity;

final class NoxCoinLogCallback
        implements ResultCallback<KSDealLogEntity>
{
    private NoxCoinLogTask task;

    NoxCoinLogCallback(NoxCoinLogTask task)
    {
        this.task = task;
    }

    @Override
    public final void finish(Result<KSDealLogEntity> result)
    {
        Logger.log(NoxCoinLogPresenter.TAG, "dealList status:" + result.getCode());

        if (task.owner.fragment.get() != null){
            task.flags |= task.primaryFlag;
            if (result.getCode() == 0){
                // Success differs from failure only by this flag; both branches rebuild the list
                // the same way.
                task.flags |= task.secondaryFlag;
                // The shared query is rewritten before each use, so its page always matches the
                // model at the moment of the reply.
                task.owner.dealListQuery.setPage(task.owner.fragment.get().getModel().getPage());
                DealListQuery query = task.owner.wealthContext.queryDealList(task.owner.dealListQuery);
                task.owner.fragment.get().getModel().setDealLogs(query.getDealLogs());
                task.owner.fragment.get().getModel().getMoreLogs().clear();
                task.owner.fragment.get().appendPage();

            }else{

                task.owner.dealListQuery.setPage(task.owner.fragment.get().getModel().getPage());
                DealListQuery query = task.owner.wealthContext.queryDealList(task.owner.dealListQuery);
                task.owner.fragment.get().getModel().setDealLogs(query.getDealLogs());
                task.owner.fragment.get().getModel().getMoreLogs().clear();
                task.owner.fragment.get().appendPage();
                // The message is shown after the list is rebuilt, so even a failed reply leaves
                // the screen showing what the wealth context returns.
                task.owner.fragment.get().getToolbar().showMessage(result.resolveMessage());
            }

            // hideProgress looks at the primary flag set above, so the bar is hidden whatever the
            // result code.
            task.owner.hideProgress();
        }

    }
}
