/*
 * Requests one page of orders for OrderLoader. It reads the page number from the fragment's model
 * and the page size from nox_page_size, and passes an OrderListCallback to the loader. It neither
 * clears flags nor shows progress itself.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.OrderListFragment;
import com.miralor.client.entity.KSMyOrderEntity;

final class OrderListTask
        extends PageLoader<KSMyOrderEntity>
{
    final OrderLoader owner;

    OrderListTask(OrderLoader orderLoader)
    {
        owner = orderLoader;
    }

    @Override
    public final void execute()
    {
        OrderListFragment fragment = owner.fragment.get();
        Resources resources = fragment.getController().getActivity().getResources();
        // The page is read from the model, not advanced, so the model decides which page is
        // fetched.
        owner.loader.loadOrders(fragment.getModel().getPage(), resources.getInteger(ResourceHelper.getInteger(fragment.getController().getActivity(), "nox_page_size")), new OrderListCallback(this));
    }
}
