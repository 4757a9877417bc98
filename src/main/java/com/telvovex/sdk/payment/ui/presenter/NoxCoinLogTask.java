package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSDealLogEntity;

/**
 * 同步服务端新增的交易记录到本地，再显示本地第一页
 */
final class NoxCoinLogTask extends PageLoader<KSDealLogEntity> {
    final NoxCoinLogPresenter owner;

    NoxCoinLogTask(NoxCoinLogPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void execute() {
        Logger.log(NoxCoinLogPresenter.TAG, "run task QueryLog");
        flags = 0;
        owner.fragment.get().getController().getProgressBar().setVisibility(View.VISIBLE);
        owner.wealthContext.queryDealList(new NoxCoinLogCallback(this));
    }
}
