/*
 * Shows paged log entries for one app's exclusive currency in a vertical list, titled with the
 * app's name shortened to fit. The factory and the null checks in onCreateView supply the
 * controller, state and presenter. The first view creation shows cached logs and starts a load,
 * and onDataLoaded appends each fetched page. Unlike the other list fragments, onCreateView does
 * not read the saved model. Instead onViewStateRestored replaces the model with the saved one and
 * redraws.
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
import com.telvovex.sdk.payment.ui.adapter.ExclusiveLogAdapter;
import com.telvovex.sdk.payment.ui.page.ExclusiveLogController;
import com.telvovex.sdk.payment.ui.presenter.ExclusiveLogPresenter;
import com.telvovex.sdk.payment.ui.state.ExclusiveLogState;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

import java.util.List;

/**
 * Scrolling is observed by ExclusiveLogScrollListener, which receives this fragment and can reach
 * the model and loader through its getters.
 */
public class ExclusiveLogFragment extends CommonFragment implements View.OnClickListener {

    private ExclusiveLogController presenter;
    private View rootView;
    private BindValidator dialogHelper;

    private View emptyView;
    private RecyclerView recyclerView;
    ExclusiveLogAdapter logAdapter;
    LinearLayoutManager layoutManager;

    ExclusiveLogState logModel;
    ExclusiveLogPresenter dataLoader;
    private boolean firstLoad = true;
    public boolean needsRefresh;

    /**
     * Precondition: presenter must be non-null, since its activity supplies the dialog helper.
     */
    public static ExclusiveLogFragment newInstance(ExclusiveLogController presenter) {
        ExclusiveLogFragment fragment = new ExclusiveLogFragment();

        fragment.presenter = presenter;
        ExclusiveLogState model = new ExclusiveLogState();
        ExclusiveLogPresenter dataLoader = new ExclusiveLogPresenter(fragment);
        fragment.logModel = model;
        fragment.dataLoader = dataLoader;

        fragment.dialogHelper = BindValidator.getInstance(presenter.getActivity());

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_recycler"), container, false);

        if (getPresenter() == null) {
            presenter = ExclusiveLogController.create(this.activity);
        }
        // No bundle is read here; a saved model is applied later in onViewStateRestored.
        if (logModel == null) {
            this.logModel = new ExclusiveLogState();
        }

        if (dataLoader == null) {
            dataLoader = new ExclusiveLogPresenter(this);
        }

        if (getDialogHelper() == null) {
            dialogHelper = BindValidator.getInstance(getPresenter().getActivity());
        }

        View view=rootView;

        Resources res = getPresenter().getActivity().getResources();

        // The app name is shortened by DisplayUtils.ellipsize to the nox_title_len_max resource
        // minus 3. For example, a maximum of 12 gives a limit of 9. The result is then formatted
        // into the nox_exclusive_of string to form the title.
        String titleText = DisplayUtils.ellipsize( logModel.getAppInfo().getAppName(), res.getInteger(ResourceHelper.getInteger(context, "nox_title_len_max")) - 3);
        titleText = res.getString(ResourceHelper.getString(context, "nox_exclusive_of"), titleText);
        getPresenter().getTitleView().setText(titleText);

        getPresenter().getIconRight().setVisibility(View.VISIBLE);
        getPresenter().getIconRight().setImageResource(ResourceHelper.getDrawable(context, "nox_selector_icon_help"));
        logAdapter = new ExclusiveLogAdapter();
        logAdapter.setLogs(logModel.getLogs());

        // Uses the linear manager that absorbs IndexOutOfBoundsException during layout.
        layoutManager = new SafeLinearLayoutManager(getPresenter().getActivity());

        FrameLayout parent = (FrameLayout) view.findViewById(ResourceHelper.getId(this.context, "recycler_root"));
        recyclerView = new RecyclerView(getPresenter().getActivity());
        parent.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(logAdapter);

        emptyView = view.findViewById(ResourceHelper.getId(this.context, "records_none"));
        TextView hintTextView = (TextView) emptyView.findViewById(ResourceHelper.getId(this.context, "tv_hint"));
        hintTextView.setText(res.getString(ResourceHelper.getString(context, "nox_now_log_none")));

        // This must follow recyclerView creation, since bindTouchListener adds the scroll listener
        // to it.
        bindTouchListener();

        if (firstLoad) {
            firstLoad = false;
            // Cached logs stored under this key replace the model's list. hasMore is set true and
            // the list is drawn before load() is called, so cached entries show while fresh data
            // is fetched.
            List<KSAppUserExclusiveLogEntity> list = CacheManager.getInstance().getList("CACHE_KEY_EXCLUSIVE_LOG", KSAppUserExclusiveLogEntity.class, logModel.getLogs());
            logModel.setLogs(list);
            logModel.setHasMore(true);
            showList();
            dataLoader.load();

        } else {
            showList();
        }

        return rootView;
    }

    /**
     * Unlike the coupon list, the adapter's finished flag comes from the model's isFinished()
     * rather than a fixed true.
     */
    private void showList() {
        if (logModel.getLogs().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            logAdapter.setLogs(logModel.getLogs());
            logAdapter.setFinished(logModel.isFinished());
            logAdapter.notifyDataSetChanged();
        } else {
            logAdapter.setLogs(logModel.getLogs());
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void bindTouchListener() {
        recyclerView.addOnScrollListener(new ExclusiveLogScrollListener(this));

        getPresenter().getIconBack().setOnClickListener(this);
        getPresenter().getIconRight().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceHelper.getId(context,"icon_back")) {
            onBackPressed();
        } else if (id == ResourceHelper.getId(context,"icon_right")) {
            getPresenter().share();
        }
    }

    /**
     * Example: with 20 logs listed and a fetched page of 10, selectedIndex becomes 20, the list
     * grows to 30 and count becomes 10. On pages after the second, the adapter is told 10 rows
     * were inserted at 20, and the row at getLogCount() is refreshed.
     */
    public final void onDataLoaded() {
        Resources res = getPresenter().getActivity().getResources();

        // nextPage runs before the page == 2 check, so that check sees the advanced counter.
        logModel.nextPage();

        logModel.setSelectedIndex(logModel.getLogs().size());
        logModel.getLogs().addAll(logModel.getNewLogs());
        logModel.setCount(logModel.getNewLogs().size());

        // hasMore is set from the fetched page's size against the nox_page_size resource. The
        // adapter's finished flag below is taken from isFinished(), not from hasMore.
        if (logModel.getNewLogs().size() < res.getInteger(ResourceHelper.getInteger(context, "nox_page_size"))) {
            logModel.setHasMore(true);
        } else {
            logModel.setHasMore(false);
        }

        // Page 2 gets a full redraw, and the empty view is chosen by the size of that page alone.
        // Later pages only notify the inserted range.
        if (logModel.getPage() == 2) {
            if (logModel.getNewLogs().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                logAdapter.setFinished(logModel.isFinished());
                logAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            logAdapter.setFinished(logModel.isFinished());
            logAdapter.notifyItemRangeInserted(logModel.getSelectedIndex(), logModel.getCount());
            logAdapter.notifyItemChanged(logAdapter.getLogCount());
        }
    }

    public final ExclusiveLogController getPresenter() {
        return presenter;
    }

    public final BindValidator getDialogHelper() {
        return dialogHelper;
    }

    public final ExclusiveLogState getLogModel() {
        return logModel;
    }

    @Override
    public final void onBackPressed() {
        // When isWithinBackPressWindow() is true the press is ignored. Otherwise base handling
        // runs, then the controller goes back.
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            getPresenter().goBack();
        }
    }

    /**
     * This runs after onCreateView, so the views exist for showList. It assumes a bundle carries a
     * model written by onSaveInstanceState, and it replaces whatever model onCreateView set up.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            logModel = (ExclusiveLogState)savedInstanceState.getSerializable("model");
            showList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("model", logModel);
    }

}
