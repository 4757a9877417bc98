/*
 * Shows a paged list of orders in a RecyclerView and grows it one page at a time. newInstance
 * wires the controller, model and loader. If the system recreates the fragment, onCreateView
 * rebuilds whichever of these are missing, restores the serialized model, then builds the adapter
 * and list. appendPage merges the model's current page into its full order list, keeps the
 * parallel itemMargins list in step and tells the adapter which rows changed. It uses
 * recyclerView, emptyView and adapter, so it can only run after onCreateView has set them.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.adapter.OrderAdapter;
import com.telvovex.sdk.payment.ui.page.OrderListController;
import com.telvovex.sdk.payment.ui.presenter.OrderLoader;
import com.telvovex.sdk.payment.ui.state.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends CommonFragment implements View.OnClickListener {

	private RecyclerView recyclerView;
	private BindValidator toolbar;
    private View rootView, emptyView;

    public boolean dataLoaded;
    /**
     * Bottom spacing in pixels for each order row, kept the same length and order as
     * model.getOrders(). Every row gets the nox_margin dimension except the last, which gets 0. It
     * is not saved with the model, so onCreateView rebuilds it.
     */
    private List<Integer> itemMargins = new ArrayList<>();

    // 分页器状态控制和分页组件
    LinearLayoutManager layoutManager;
    OrderAdapter adapter;

    // MVC
    private OrderListController host;
    OrderModel model;
    OrderLoader loader;

	/**
	 * Fields set here are lost if the system recreates the fragment through its no-argument
	 * constructor, which is why onCreateView re-creates any that are null.
	 */
	public static OrderListFragment newInstance(OrderListController host) {
		OrderListFragment newFragment = new OrderListFragment();
		newFragment.host = host;
		OrderModel newModel = new OrderModel();
		OrderLoader newLoader = new OrderLoader(newFragment);
		newFragment.model = newModel;
		newFragment.loader = newLoader;
		newFragment.toolbar = BindValidator.create(host.getActivity());
		return newFragment;
	}

    @Override
    public final void onBackPressed() {
    	// Back handling goes ahead only when isWithinBackPressWindow() returns false; otherwise
    	// the press is ignored.
    	if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            host.goBack();
        }
    }

    @Override
    protected final void bindTouchListener() {
        // Clicks on the back icon reach onClick, which routes them back into onBackPressed.
        recyclerView.addOnScrollListener(new OrderListScrollListener(this));
        host.getIconBack().setOnClickListener(this);
    }

    public final void appendPage() {
        Resources resources = host.getActivity().getResources();
        // Example: with 5 orders shown and a 3-order page, insertStart is 5 and insertCount is 3.
        // The list is marked finished only when its size reaches getTotalCount() exactly.
        model.nextPage();
        model.setInsertStart(model.getOrders().size());
        model.getOrders().addAll(model.getPageOrders());
        model.setInsertCount(model.getPageOrders().size());
        if (model.getOrders().size() == model.getTotalCount()) {
            model.setFinished(true);
        } else {
            model.setFinished(false);
        }
        // start is one past the last inserted index, 8 in the example, so indices 5 and 6 get the
        // margin and 7, the new last row, gets 0. add(i, ...) appends only while itemMargins holds
        // exactly insertStart entries.
        int start = model.getInsertStart() + model.getInsertCount();
        for (int i = model.getInsertStart(); i < start; i++) {
            if (i < start - 1) {
                itemMargins.add(i, (int) resources.getDimension(ResourceHelper.getDimen(context, "nox_margin")));
            } else {
                itemMargins.add(i, 0);
            }
        }
        // A page count of 2 after nextPage is handled as the first batch: the whole list is
        // redrawn, or the empty hint replaces the list when that batch has no orders.
        if (model.getPage() == 2) {
            if (model.getPageOrders().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.setFooterVisible(model.isFinished());
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.setFooterVisible(model.isFinished());
            adapter.notifyItemRangeInserted(model.getInsertStart(), model.getInsertCount());
            // Position getOrderCount() is just past the last order row; it is refreshed so it
            // reflects the new footer visibility.
            adapter.notifyItemChanged(adapter.getOrderCount());
            if (model.getInsertCount() > 0) {
                // The row that was last before this page (index 4 in the example) had margin 0; it
                // now gets the full margin and is redrawn.
                itemMargins.set(model.getInsertStart() - 1, (int) resources.getDimension(ResourceHelper.getDimen(context, "nox_margin")));
                adapter.notifyItemChanged(model.getInsertStart() - 1);
            }
        }
    }

    public final OrderListController getController() {
        return host;
    }

    public final OrderModel getModel() {
        return model;
    }

    public final BindValidator getToolbar() {
        return toolbar;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getId(context, "icon_back")) {
            onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_recycler"), container, false);;
        if (savedInstanceState != null) {
            // A saved model replaces the one from newInstance, so a recreated fragment keeps its
            // pages and orders.
            model = (OrderModel) savedInstanceState.getSerializable("model");
        }

        if (host == null) {
            host = OrderListController.create(activity);
        }
        if (model == null) {
        	model = new OrderModel();
        }
        if (loader == null) {
            loader = new OrderLoader(this);
        }
        if (toolbar == null) {
            toolbar = BindValidator.create(host.getActivity());
        }
        if (itemMargins == null) {
        	itemMargins = new ArrayList<>();
        }

        View root = rootView;
        Resources resources = host.getActivity().getResources();
        // Pads the margins to match the model's orders; with 4 orders and no margins it adds
        // margin, margin, margin, 0.
        while (itemMargins.size() < model.getOrders().size()) {
            itemMargins.add(itemMargins.size() < model.getOrders().size() - 1 ? (int) resources.getDimension(ResourceHelper.getDimen(context, "nox_margin")) : 0);
        }
        host.getTitleView().setText(resources.getString(ResourceHelper.getString(context, "nox_order_list")));
        adapter = new OrderAdapter();
        adapter.setOrders(model.getOrders());
        adapter.setSpacedPositions(itemMargins);
        layoutManager = new SafeLinearLayoutManager(host.getActivity());
        recyclerView = new RecyclerView(host.getActivity());
        FrameLayout rootLayout = (FrameLayout) root.findViewById(ResourceHelper.getId(context, "recycler_root"));
        rootLayout.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        emptyView = root.findViewById(ResourceHelper.getId(context, "records_none"));
        TextView emptyText = (TextView) emptyView.findViewById(ResourceHelper.getId(context, "tv_hint"));
        emptyText.setText(resources.getString(ResourceHelper.getString(context, "nox_now_order_none")));

        // Must come after recyclerView is created, since the scroll listener is attached to it.
        bindTouchListener();
        // A model at page 1 gets its first page appended now. Otherwise the model's orders are
        // shown as they are and only the footer state is set.
        if (model.getPage() == 1) {
            appendPage();
        } else {
            adapter.setFooterVisible(model.isFinished());
        }
        return rootView;
    }

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Read back under the same key in onCreateView, so OrderModel must stay Serializable.
		state.putSerializable("model", model);
	}

	@Override
	public void onViewStateRestored(Bundle bundle) {
		super.onViewStateRestored(bundle);
	}
}
