package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * 收银台：下单
 */
final class ConsumeTask extends PageLoader<KSConsumeEntity> {
    final ConsumePresenter presenter;

    ConsumeTask(ConsumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        state = 0;
        ConsumeFragment fragment = presenter.view.get();
        presenter.paymentContext.consume(fragment.getResources().getConfiguration().orientation,
                fragment.getModel().getConsumeEntity(), new ConsumeCallback(this));
    }
}
