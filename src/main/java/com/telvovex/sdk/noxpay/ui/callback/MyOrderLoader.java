/*
 * Requests the first page of the user's orders, with the page size read from the integer resource
 * "nox_page_size", and routes the reply to MyOrderCallback.
 */
package com.telvovex.sdk.noxpay.ui.callback;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.miralor.client.entity.KSMyOrderEntity;

final class MyOrderLoader extends PageLoader<KSMyOrderEntity> {
    MyOrderLoader(UserCenterController fragment) {
        super();
        owner = fragment;
    }

    final UserCenterController owner;

    @Override
    public final void load() {
        Resources resource = owner.fragmentRef.get().getPresenter().getActivity().getResources();
        // Clearing loadState before the request means the finished and success bits reflect only
        // this request once the callback sets them.
        loadState = 0;
        int pageSize = resource.getInteger(ResourceHelper.getInteger(owner.fragmentRef.get().getPresenter().getActivity(), "nox_page_size"));
        // The page index is fixed at 0, so every call requests the first page.
        int pageIndex = 0;
        owner.repository.loadOrders(pageIndex, pageSize, new MyOrderCallback(this));
    }
}
