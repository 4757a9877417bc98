package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

/**
 * 加载专属币列表
 */
final class ExclusiveListTask extends PageLoader<KSAppUserExclusiveEntity> {
    final ExclusiveListPresenter owner;

    ExclusiveListTask(ExclusiveListPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void execute() {
        flags = 0;
        owner.fragment.get().getPresenter().getProgressBar().setVisibility(View.VISIBLE);
        owner.loader.queryExclusiveBalanceList(new ExclusiveListCallback(this));
    }
}
