/*
 * Shows the coin deal log in a paged RecyclerView with an empty-state hint, using CoinLogState and
 * NoxCoinLogPresenter in the same pattern as the news list. appendPage folds the state's latest
 * deal-log batch into the accumulated list. Here the total and pages fields carry the insert start
 * and insert count, and the hasMore flag is what the adapter receives as its finished flag. A
 * fresh start shows the CACHE_KEY_NOX_COIN_LOG cache and starts the presenter, while a start from
 * saved state only redraws the restored state.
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
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.adapter.DealLogAdapter;
import com.telvovex.sdk.payment.ui.page.NoxCoinLogController;
import com.telvovex.sdk.payment.ui.presenter.NoxCoinLogPresenter;
import com.telvovex.sdk.payment.ui.state.CoinLogState;
import com.miralor.client.entity.KSDealLogEntity;

import java.util.List;

public class NoxCoinLogFragment extends CommonFragment implements View.OnClickListener {

	private RecyclerView recyclerView;
	private View rootView, emptyView;
	private BindValidator toolbar;
	/**
	 * Set in onCreateView from whether a bundle is present, so any restore skips both the cache
	 * and the presenter.
	 */
	private boolean firstLoad = true;

	public boolean dataLoaded;

    // 分页器状态控制和分页组件
	LinearLayoutManager layoutManager;
    DealLogAdapter adapter;

    // MVC
	private NoxCoinLogController host;
    CoinLogState model;
    NoxCoinLogPresenter loader;

	public static NoxCoinLogFragment newInstance(NoxCoinLogController host) {
		NoxCoinLogFragment newFragment = new NoxCoinLogFragment();
		newFragment.host = host;
        CoinLogState newModel = new CoinLogState();
        NoxCoinLogPresenter newLoader = new NoxCoinLogPresenter(newFragment);
		newFragment.model = newModel;
		newFragment.loader = newLoader;
		newFragment.toolbar = BindValidator.create(host.getActivity());
		return newFragment;
	}

	/**
	 * With logs present, shows the list and passes hasMore as the adapter's finished flag; when
	 * empty, the adapter still gets the empty list and the hint is shown.
	 */
	private void updateListView() {
		if (model.getMoreLogs().size() > 0) {
			recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setLogs(model.getMoreLogs());
			adapter.setFinished(model.isHasMore());
			adapter.notifyDataSetChanged();
		} else {
			adapter.setLogs(model.getMoreLogs());
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Does nothing inside the inherited back-press window; otherwise the host goes back.
     */
    @Override
    public final void onBackPressed() {
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            host.goBack();
        }
    }

    /**
     * Uses recyclerView, so it can only run after onCreateView has created it.
     */
    @Override
    protected final void bindTouchListener() {
        host.getIconBack().setOnClickListener(this);
        recyclerView.addOnScrollListener(new NoxCoinLogScrollListener(this));
    }

    public final NoxCoinLogController getController() {
        return host;
    }

    public final CoinLogState getModel() {
        return model;
    }

    public final BindValidator getToolbar() {
        return toolbar;
    }

    /**
     * total is set to the size before the append and pages to the batch size, and the two then
     * form the range for notifyItemRangeInserted. Example with a page size of 20, 20 logs shown
     * and a batch of 15: total 20, pages 15, hasMore true, rows 20 to 34 inserted, and position
     * getLogCount() refreshed.
     */
    public final void appendPage() {
        Resources resources = host.getActivity().getResources();
        model.nextPage();
        model.setTotal(model.getMoreLogs().size());
        model.getMoreLogs().addAll(model.getDealLogs());
        model.setPages(model.getDealLogs().size());
        // A batch shorter than nox_page_size sets hasMore true, and setFinished receives that
        // flag, so a short page ends the list.
        if (model.getDealLogs().size() < resources.getInteger(ResourceHelper.getInteger(context, "nox_page_size"))) {
            model.setHasMore(true);
        } else {
            model.setHasMore(false);
        }
        // A page of 2 after nextPage is the first batch, so the list is fully refreshed, or the
        // empty hint is shown if the batch has no logs.
        if (model.getPage() == 2) {
            if (model.getDealLogs().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.setFinished(model.isHasMore());
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.setFinished(model.isHasMore());
            adapter.notifyItemRangeInserted(model.getTotal(), model.getPages());
            adapter.notifyItemChanged(adapter.getLogCount());
        }
    }

    @Override
	public void onClick(View v) {
        if (v.getId() == ResourceHelper.getId(context, "icon_back")) {
            onBackPressed();
        }
	}

    /**
     * A bundle always replaces the model with the saved state, even one set by newInstance, and
     * turns off the first load.
     */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_recycler"), container, false);

		if (savedInstanceState != null) {
			firstLoad = false;
			model = (CoinLogState) savedInstanceState.getSerializable("model");
		} else {
			firstLoad = true;
		}

		if (host == null) {
            host = NoxCoinLogController.create(activity);
        }
		if (model == null) {
            model = new CoinLogState();
        }
		if (loader == null) {
            loader = new NoxCoinLogPresenter(this);
        }
		if (toolbar == null) {
            toolbar = BindValidator.create(host.getActivity());
        }

        View root = rootView;
        Resources resources = host.getActivity().getResources();
        host.getTitleView().setText(resources.getString(ResourceHelper.getString(context, "nox_coin_log")));
        adapter = new DealLogAdapter();
        adapter.setLogs(model.getMoreLogs());
        layoutManager = new SafeLinearLayoutManager(host.getActivity());
        recyclerView = new RecyclerView(host.getActivity());
        FrameLayout rootLayout = (FrameLayout) root.findViewById(ResourceHelper.getId(context, "recycler_root"));
        rootLayout.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        emptyView = root.findViewById(ResourceHelper.getId(context, "records_none"));
        TextView emptyText = (TextView) emptyView.findViewById(ResourceHelper.getId(context, "tv_hint"));
        emptyText.setText(resources.getString(ResourceHelper.getString(context, "nox_now_log_none")));

		bindTouchListener();
		if (firstLoad) {
			firstLoad = false;
            // The cached logs replace the state list, and hasMore is set true, which the adapter
            // reads as finished, before the presenter starts.
            List<KSDealLogEntity> cacheCoinLogs = CacheManager.getInstance().getCachedList("CACHE_KEY_NOX_COIN_LOG", KSDealLogEntity.class, model.getMoreLogs());
            model.setMoreLogs(cacheCoinLogs);
            model.setHasMore(true);
            updateListView();
            loader.load();
		} else {
            updateListView();
        }
		return rootView;
	}

	/**
	 * Must use the same key that onCreateView reads.
	 */
	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		state.putSerializable("model", model);
	}

	@Override
	public void onViewStateRestored(Bundle bundle) {
		super.onViewStateRestored(bundle);
	}

}
