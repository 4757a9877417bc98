/*
 * Shows news messages in a paged RecyclerView and swaps to an empty-state hint when there are
 * none. NewsModel holds the accumulated messages and the latest page batch. The NewsLoader is
 * started only on the first view creation of an instance, and appendPage folds each batch into the
 * list: it fully refreshes for the first batch and notifies ranged inserts after that. The first
 * creation also seeds the list from the CACHE_KEY_NEWS_LIST cache, and the model goes to and from
 * the instance-state bundle under the key model.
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
import com.telvovex.sdk.payment.ui.adapter.NewsAdapter;
import com.telvovex.sdk.payment.ui.page.NewsListController;
import com.telvovex.sdk.payment.ui.presenter.NewsLoader;
import com.telvovex.sdk.payment.ui.state.NewsModel;
import com.miralor.client.entity.KSAppMsgEntity;

import java.util.List;

public class NewsListFragment extends CommonFragment implements View.OnClickListener {

	private RecyclerView recyclerView;
	private View rootView, emptyView;
	private BindValidator toolbar;
	/**
	 * True only until the first onCreateView of this instance; later view recreations redraw from
	 * the model without reading the cache or starting the loader.
	 */
	private boolean firstLoad = true;

	public boolean dataLoaded;

    // 分页器状态控制和分页组件
    LinearLayoutManager layoutManager;
    NewsAdapter adapter;

    // MVC
    NewsListController host;
    NewsModel model;
    NewsLoader loader;

	/**
	 * The loader gets a reference to the new fragment, and all four collaborators are set
	 * directly; onCreateView rebuilds any that are null on a recreated instance.
	 */
	public static NewsListFragment newInstance(NewsListController host) {
		NewsListFragment newFragment = new NewsListFragment();
		newFragment.host = host;
		NewsModel newModel = new NewsModel();
		NewsLoader newLoader = new NewsLoader(newFragment);
		newFragment.model = newModel;
		newFragment.loader = newLoader;
		newFragment.toolbar = BindValidator.create(host.getActivity());
		return newFragment;
	}

	/**
	 * When the list is empty, the adapter still receives it and the hint replaces the
	 * RecyclerView; the finished flag is passed to the adapter only when there are messages.
	 */
	private void updateListView() {
		if (model.getMessages().size() > 0) {
			recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setMessages(model.getMessages());
			adapter.setFinished(model.isFinished());
			adapter.notifyDataSetChanged();
		} else {
			adapter.setMessages(model.getMessages());
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Ignored inside the inherited back-press window, so a quick repeat press does not pop the
     * page a second time.
     */
    @Override
    public final void onBackPressed() {
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            host.goBack();
        }
    }

    /**
     * Uses recyclerView and adapter, so it must run after onCreateView has created both.
     */
    @Override
    protected final void bindTouchListener() {
        recyclerView.addOnScrollListener(new NewsListScrollListener(this));
        host.getIconBack().setOnClickListener(this);
        adapter.setListener(new NewsListItemListener(this));
    }

    public final NewsListController getController() {
        return host;
    }

    public final NewsModel getModel() {
        return model;
    }

    public final BindValidator getToolbar() {
        return toolbar;
    }

    /**
     * Advances the page and records where the batch will land before appending it. Example with a
     * page size of 20 and 20 messages shown: a batch of 20 gives insertStart 20, insertCount 20
     * and finished false; a batch of 12 gives finished true, because a short page counts as the
     * last.
     */
    public final void appendPage() {
        Resources resources = host.getActivity().getResources();
        model.nextPage();
        model.setInsertStart(model.getMessages().size());
        model.getMessages().addAll(model.getPageMessages());
        model.setInsertCount(model.getPageMessages().size());
        if (model.getPageMessages().size() < resources.getInteger(ResourceHelper.getInteger(context, "nox_page_size"))) {
            model.setFinished(true);
        } else {
            model.setFinished(false);
        }
        // A page of 2 after nextPage marks the first batch: the whole list is refreshed, or the
        // empty hint is shown if the batch is empty. Later batches notify only the inserted range,
        // then refresh position getMessageCount() so it reflects the new finished flag.
        if (model.getPage() == 2) {
            if (model.getPageMessages().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.setFinished(model.isFinished());
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.setFinished(model.isFinished());
            adapter.notifyItemRangeInserted(model.getInsertStart(), model.getInsertCount());
            adapter.notifyItemChanged(adapter.getMessageCount());
        }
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
        rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_recycler"), container, false);

        if (host == null) {
            host = NewsListController.create(activity);
        }
        // The saved model is used only when none is set, so an instance that kept its model
        // ignores the bundle.
        if (model == null && savedInstanceState != null) {
            model = (NewsModel) savedInstanceState.getSerializable("model");
        }
        if (model == null) {
            model = new NewsModel();
        }
        if (loader == null) {
            loader = new NewsLoader(this);
        }
        if (toolbar == null) {
            toolbar = BindValidator.create(host.getActivity());
        }

        View root = rootView;
        Resources resources = host.getActivity().getResources();
        host.getTitleView().setText(resources.getString(ResourceHelper.getString(context, "nox_news_center")));
        adapter = new NewsAdapter();
        adapter.setMessages(model.getMessages());
        layoutManager = new SafeLinearLayoutManager(host.getActivity());
        recyclerView = new RecyclerView(host.getActivity());
        FrameLayout rootLayout = (FrameLayout) root.findViewById(ResourceHelper.getId(context, "recycler_root"));
        rootLayout.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        emptyView = root.findViewById(ResourceHelper.getId(context, "records_none"));
        TextView emptyText = (TextView) emptyView.findViewById(ResourceHelper.getId(context, "tv_hint"));
        emptyText.setText(resources.getString(ResourceHelper.getString(context, "nox_now_news_none")));

        bindTouchListener();
        if (firstLoad) {
            firstLoad = false;
            // The cached list, fetched with the current messages passed along, replaces the model
            // list and is marked finished, so cached data shows at once before load() starts the
            // loader.
            List<KSAppMsgEntity> cacheNews = CacheManager.getInstance().getCachedList("CACHE_KEY_NEWS_LIST", KSAppMsgEntity.class, model.getMessages());
            model.setMessages(cacheNews);
            model.setFinished(true);
            updateListView();
            loader.load();
        } else {
            updateListView();
        }
        return rootView;
    }

	/**
	 * Stored under the key that onCreateView reads back, so the two keys must match.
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
