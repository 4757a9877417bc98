package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.ui.view.VoucherListFragment;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppMsgUcEntity;

import java.lang.ref.WeakReference;

/**
 * 我的抵扣券：同步红点后加载抵扣券，翻页，切到优惠券时清除红点
 */
public final class VoucherDotPresenter implements ResultCallback<KSAppMsgUcEntity> {
    static final String tag = VoucherDotPresenter.class.getName();

    final WeakReference<VoucherListFragment> view;
    final WealthContext loader;

    public VoucherDotPresenter(VoucherListFragment fragment) {
        this.view = new WeakReference<VoucherListFragment>(fragment);
        this.loader = (WealthContext) ContextRegistry.getContext("wealth_context");
    }

    public final void loadDots() {
        loader.syncAppMsgUcList(this);
    }

    /** 红点已同步 */
    @Override
    public final void finish(Result<KSAppMsgUcEntity> result) {
        Logger.info(tag, "syncAppMsgUcList status:" + result.getCode());
        if (view.get() != null) {
            new VoucherListLoader(this).load();
        }
    }

    public final void loadNextPage() {
        new VoucherPageLoader(this).load();
    }

    public final void clearDots() {
        loader.markMsgRead(view.get().getModel().getMsgEntity());
    }

    final void refreshList() {
        VoucherListFragment fragment = view.get();
        fragment.getModel().setMsgList(CacheManager.getInstance().getList("CACHE_KEY_DOT",
                KSAppMsgUcEntity.class, fragment.getModel().getMsgList()));
        fragment.refreshList();
    }
}
