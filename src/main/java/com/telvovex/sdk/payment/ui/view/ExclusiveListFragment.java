/*
 * Shows the user's exclusive-currency entries in a one- or two-column grid, or an empty-state view
 * when the list is empty. It builds and recreates its controller, state and presenter in the same
 * way as the coupon list. Unlike the coupon and log lists it has no paging or scroll listener. The
 * first view creation shows cached entries and starts one load, but only if the state is not
 * already loaded; later creations just redraw. Item taps go through ExclusiveListItemListener, and
 * header icon taps go through onClick.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.telvovex.sdk.payment.ui.adapter.ExclusiveAdapter;
import com.telvovex.sdk.payment.ui.page.ExclusiveListController;
import com.telvovex.sdk.payment.ui.presenter.ExclusiveListPresenter;
import com.telvovex.sdk.payment.ui.state.ExclusiveListState;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

import java.util.List;

public class ExclusiveListFragment extends CommonFragment implements View.OnClickListener {

    /**
     * The controller field is package-private, unlike the other fields.
     */
    ExclusiveListController presenter;
    private View rootView;
    private BindValidator dialogHelper;

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ExclusiveAdapter exclusiveAdapter;
    private View emptyView;

    private ExclusiveListState exclusiveModel;
    private boolean firstLoad = true;
    private ExclusiveListPresenter dataLoader;

    /**
     * Precondition: presenter must be non-null, since its activity supplies the dialog helper.
     */
    public static ExclusiveListFragment newInstance(ExclusiveListController presenter) {
        ExclusiveListFragment fragment = new ExclusiveListFragment();

        fragment.presenter = presenter;
        ExclusiveListState model = new ExclusiveListState();
        ExclusiveListPresenter dataLoader = new ExclusiveListPresenter(fragment);
        fragment.exclusiveModel = model;
        fragment.dataLoader = dataLoader;
        fragment.dialogHelper = BindValidator.getInstance(presenter.getActivity());

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_recycler_grid"), container, false);

        if (getPresenter() == null) {
            presenter = ExclusiveListController.create(this.activity);
        }
        // A saved model is restored only when the factory did not set one.
        if (exclusiveModel == null && savedInstanceState != null) {
            this.exclusiveModel = (ExclusiveListState) savedInstanceState.getSerializable("model");
        }
        if (exclusiveModel == null) {
            this.exclusiveModel = new ExclusiveListState();
        }

        if (dataLoader == null) {
            dataLoader = new ExclusiveListPresenter(this);
        }

        if (getDialogHelper() == null) {
            dialogHelper = BindValidator.getInstance(getPresenter().getActivity());
        }

        View view=rootView;

        Resources res = getPresenter().getActivity().getResources();

        getPresenter().getTitleView().setText(res.getString(ResourceHelper.getString(context, "nox_exclusive_currency")));

        getPresenter().getIconRight().setVisibility(View.VISIBLE);
        getPresenter().getIconRight().setImageResource(ResourceHelper.getDrawable(context, "nox_selector_icon_help"));
        exclusiveAdapter = new ExclusiveAdapter();
        exclusiveAdapter.setExclusives(exclusiveModel.getExclusives());

        // The grid has 2 columns when the nox_is_land resource is true, otherwise 1. No span
        // lookup is set here, so each item takes one column.
        boolean isLand = res.getBoolean(ResourceHelper.getBoolean(context, "nox_is_land"));
        if (isLand) {
            layoutManager = new SafeGridLayoutManager(getPresenter().getActivity(), 2);
        } else {
            layoutManager = new SafeGridLayoutManager(getPresenter().getActivity(), 1);
        }

        // The RecyclerView is created in code and added to the recycler_root FrameLayout.
        FrameLayout parent = (FrameLayout) view.findViewById(ResourceHelper.getId(this.context, "recycler_root"));
        recyclerView = new RecyclerView(getPresenter().getActivity());
        parent.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(exclusiveAdapter);

        emptyView = view.findViewById(ResourceHelper.getId(this.context, "records_none"));
        TextView hintTextView = (TextView) emptyView.findViewById(ResourceHelper.getId(this.context, "tv_hint"));
        hintTextView.setText(res.getString(ResourceHelper.getString(context, "nox_now_exclusive_list_none")));

        bindTouchListener();

        if (firstLoad) {
            firstLoad = false;
            // A model that already reports isLoaded, such as one restored from the bundle, skips
            // the cache read and the network load and is drawn as is.
            if (!exclusiveModel.isLoaded()) {
                List<KSAppUserExclusiveEntity> list = CacheManager.getInstance().getList("CACHE_KEY_EXCLUSIVE_LIST", KSAppUserExclusiveEntity.class, exclusiveModel.getExclusives());
                exclusiveModel.setExclusives(list);
                showList();
                dataLoader.load();
            } else {
                showList();
            }
        } else {
            showList();
        }

        return rootView;
    }

    /**
     * Public, so code outside this class can redraw after changing the model. A non-empty list is
     * passed to the adapter and fully refreshed. An empty list shows the empty view, and the
     * adapter is still handed that list so it keeps no stale rows.
     */
    public final void showList() {
        if (exclusiveModel.getExclusives().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            exclusiveAdapter.setExclusives(exclusiveModel.getExclusives());
            exclusiveAdapter.notifyDataSetChanged();
        } else {
            exclusiveAdapter.setExclusives(exclusiveModel.getExclusives());
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * exclusiveAdapter must exist before this runs, because the item listener is attached to it
     * here rather than to a view.
     */
    @Override
    protected final void bindTouchListener() {
        getPresenter().getIconBack().setOnClickListener(this);
        getPresenter().getIconRight().setOnClickListener(this);

        exclusiveAdapter.setListener(new ExclusiveListItemListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right icon calls share() on the controller.
        if (id == ResourceHelper.getId(context,"icon_right")) {//说明
            getPresenter().share();
        } else if (id == ResourceHelper.getId(context,"icon_back")) {
            onBackPressed();
        }
    }

    public final ExclusiveListController getPresenter() {
        return presenter;
    }

    public final BindValidator getDialogHelper() {
        return dialogHelper;
    }
    public final ExclusiveListState getExclusiveModel() {
        return exclusiveModel;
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

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // ExclusiveListState must be Serializable for this to work; onCreateView reads it back.
        outState.putSerializable("model", exclusiveModel);
    }

}
