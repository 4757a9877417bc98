/*
 * Fetches a further page of the exclusive deal log. The page number and exclusive id come from the
 * fragment's log model, and the page size comes from nox_page_size. Unlike ExclusiveLogTask, it
 * neither clears the flags nor shows the progress bar before calling the loader.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.ExclusiveLogFragment;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

final class ExclusiveLogMoreTask extends PageLoader<KSAppUserExclusiveLogEntity> {
    final ExclusiveLogPresenter owner;

    ExclusiveLogMoreTask(ExclusiveLogPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void execute() {
        ExclusiveLogFragment fragment = owner.fragment.get();
        Resources resources = fragment.getPresenter().getActivity().getResources();

        // The page is only read here, never advanced, so the model must already hold the wanted
        // page number or the same page is fetched again.
        owner.loader.queryExclusiveDealLog(fragment.getLogModel().getPage(), resources.getInteger( ResourceHelper.getInteger(fragment.getPresenter().getActivity(), "nox_page_size")), fragment.getLogModel().getExclusiveId(), new ExclusiveLogMoreCallback(this));
    }
}
