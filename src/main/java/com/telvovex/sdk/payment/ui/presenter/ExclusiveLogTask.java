/*
 * Runs the first load of the exclusive deal log. It clears the flags and shows the progress bar,
 * then queries the loader with the model's page, its exclusive id and the nox_page_size page size.
 * ExclusiveLogCallback later sets the flags and hides the bar.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;
import android.view.View;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.ExclusiveLogFragment;

final class ExclusiveLogTask extends PageLoader {
    final ExclusiveLogPresenter owner;

    ExclusiveLogTask(ExclusiveLogPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void execute() {
        ExclusiveLogFragment fragment = owner.fragment.get();
        Resources resources = fragment.getPresenter().getActivity().getResources();

        // Clearing the flags first lets the callback's primary and secondary bits describe only
        // this run.
        flags = 0;
        // The bar stays visible until the callback calls owner.hideProgress, which happens only if
        // the fragment is still held when the reply arrives.
        owner.fragment.get().getPresenter().getProgressBar().setVisibility(View.VISIBLE);
        owner.loader.queryExclusiveDealLog(fragment.getLogModel().getPage(), resources.getInteger( ResourceHelper.getInteger(fragment.getPresenter().getActivity(), "nox_page_size")), fragment.getLogModel().getExclusiveId(), new ExclusiveLogCallback(this));

    }
}
