/*
 * Shows the user's discount coupons in a paged RecyclerView grid under a two-tab toolbar, or an
 * empty-state view when there are none. The static factory wires a controller, a fresh
 * CouponPageState and a CouponListPresenter. onCreateView recreates any of these that are null, so
 * the fragment still works when the system re-instantiates it without the factory. On the first
 * view creation, cached coupons are shown at once and a load is started. onDataLoaded then appends
 * the page held in the state's discount list to the accumulated list and updates the adapter. The
 * state is saved under "model" so it survives recreation.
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
import com.telvovex.sdk.payment.ui.adapter.CouponAdapter;
import com.telvovex.sdk.payment.ui.page.CouponListController;
import com.telvovex.sdk.payment.ui.page.CouponNoneController;
import com.telvovex.sdk.payment.ui.presenter.CouponListPresenter;
import com.telvovex.sdk.payment.ui.state.CouponPageState;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

public class CouponListFragment extends CommonFragment implements View.OnClickListener, ToolbarTabController.TabSwitchListener {

    /**
     * Tab controller taken from the activity; this fragment registers itself as its switch
     * listener in bindTouchListener.
     */
    private ToolbarTabController couponHelper;
    private CouponListController presenter;
    private View rootView;
    private BindValidator dialogHelper;

    private RecyclerView recyclerView;
    /**
     * Adapter and layout manager are package-private, so other classes in this package can reach
     * them.
     */
    CouponAdapter couponAdapter;
    GridLayoutManager layoutManager;

    private View emptyView;
    public boolean needsRefresh;

    CouponPageState couponModel;
    CouponListPresenter dataLoader;
    /**
     * True until the first onCreateView of this instance; later view recreations skip the cache
     * read and the network load and only redraw.
     */
    private boolean firstLoad = true;

    /**
     * Precondition: presenter must be non-null, because its activity is read here to obtain the
     * dialog helper.
     */
    public static CouponListFragment newInstance(CouponListController presenter) {
        CouponListFragment fragment = new CouponListFragment();

        fragment.presenter = presenter;
        CouponPageState model = new CouponPageState();
        CouponListPresenter dataLoader = new CouponListPresenter(fragment);
        fragment.couponModel = model;
        fragment.dataLoader = dataLoader;

        fragment.dialogHelper = BindValidator.getInstance(presenter.getActivity());

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_recycler_grid"), container, false);

        if (getPresenter() == null) {
            presenter = CouponListController.create(this.activity);
        }
        // The bundle is read only when the factory did not supply a model, so a live model always
        // wins over a saved one.
        if (couponModel == null && savedInstanceState != null) {
            this.couponModel = (CouponPageState) savedInstanceState.getSerializable("model");
        }
        if (couponModel == null) {
            this.couponModel = new CouponPageState();
        }

        if (dataLoader == null) {
            dataLoader = new CouponListPresenter(this);
        }

        if (getDialogHelper() == null) {
            dialogHelper = BindValidator.getInstance(getPresenter().getActivity());
        }

        if (couponHelper == null) {
            couponHelper = ToolbarTabController.getInstance(this.activity);
        }

        View view=rootView;

        Resources res = getPresenter().getActivity().getResources();

        // The right tab is this list's tab, which is why onRightTabSelected does nothing and the
        // left tab navigates away.
        couponHelper.showTabs();
        couponHelper.setTabTitles(res.getString(ResourceHelper.getString(context,"nox_voucher")),
                res.getString(ResourceHelper.getString(context,"nox_discount_coupon")));
        couponHelper.selectRightTab();

        getPresenter().getIconRight().setVisibility(View.VISIBLE);
        getPresenter().getIconRight().setImageResource(ResourceHelper.getDrawable(context, "nox_selector_icon_help"));
        couponAdapter = new CouponAdapter();
        // The adapter gets the state's list and expanded positions before layout, so a restored
        // model is drawn with its earlier expansion.
        couponAdapter.setCoupons(couponModel.getAvailableDiscounts());
        couponAdapter.setExpandedPositions(couponModel.getSelectedIndices());

        // The span count is 2 when the nox_is_land boolean resource is true, otherwise 1. The same
        // count goes to the span lookup so item spans match the grid.
        int spanCount;
        if (res.getBoolean(ResourceHelper.getBoolean(context, "nox_is_land"))) {
            spanCount = 2;
            layoutManager = new SafeGridLayoutManager(getPresenter().getActivity(), spanCount);
        } else {
            spanCount = 1;
            layoutManager = new SafeGridLayoutManager(getPresenter().getActivity(), spanCount);
        }
        layoutManager.setSpanSizeLookup(new CouponListSpanSizeLookup(this, spanCount));

        FrameLayout parent = (FrameLayout) view.findViewById(ResourceHelper.getId(this.context, "recycler_root"));
        // The RecyclerView is built in code and added to the recycler_root FrameLayout rather than
        // being inflated from the layout.
        recyclerView = new RecyclerView(getPresenter().getActivity());
        parent.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(couponAdapter);

        emptyView = view.findViewById(ResourceHelper.getId(this.context, "records_none"));
        TextView hintTextView = (TextView) emptyView.findViewById(ResourceHelper.getId(this.context, "tv_hint"));
        hintTextView.setText(res.getString(ResourceHelper.getString(context, "nox_now_coupon_none")));

        // This must run after recyclerView, emptyView and couponHelper are assigned, since
        // bindTouchListener dereferences each of them.
        bindTouchListener();

        if (firstLoad) {
            firstLoad = false;
            // The cached list stored under this key replaces the model's list. hasMore is set true
            // and the list is drawn before load() is called, so cached coupons are visible while
            // fresh data is fetched.
            List<KSAppActiveDiscountUserEntity> list = CacheManager.getInstance().getList("CACHE_KEY_COUPON", KSAppActiveDiscountUserEntity.class, couponModel.getAvailableDiscounts());
            couponModel.setAvailableDiscounts(list);
            couponModel.setHasMore(true);
            showList();
            dataLoader.load();
        } else {
            showList();
        }

        return rootView;
    }

    /**
     * A non-empty list shows the RecyclerView with the adapter marked finished and fully
     * refreshed. An empty list shows the empty view instead, but the adapter is still handed the
     * empty list so it holds no stale items.
     */
    private void showList() {
        if (couponModel.getAvailableDiscounts().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            couponAdapter.setExpandedPositions(couponModel.getSelectedIndices());
            couponAdapter.setCoupons(couponModel.getAvailableDiscounts());
            couponAdapter.setFinished(true);
            couponAdapter.notifyDataSetChanged();
        } else {
            couponAdapter.setCoupons(couponModel.getAvailableDiscounts());
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void bindTouchListener() {
        // The scroll listener is given this fragment, so it can reach the model and loader through
        // the public getters.
        recyclerView.addOnScrollListener(new CouponListScrollListener(this));

        getPresenter().getIconBack().setOnClickListener(this);
        getPresenter().getIconRight().setOnClickListener(this);
        emptyView.setOnClickListener(this);
        couponHelper.setListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name at runtime through ResourceHelper, so they are not compile-time
        // constants and cannot be used in a switch. Hence the if/else chain.
        int id = v.getId();
        if (id == ResourceHelper.getId(context,"icon_right")) {
            getPresenter().finishUserCenter();
        } else if (id == ResourceHelper.getId(context,"icon_back")) {
            onBackPressed();
        } else if (id == ResourceHelper.getId(context,"records_none")) {
            // A tap on the empty view opens the no-coupon page through a new CouponNoneController.
            CouponNoneController.create(getPresenter().getActivity()).showCouponNone();
        }
    }

    /**
     * Example: with 10 coupons already listed and a fetched page of 5, selectedIndex becomes 10,
     * the list grows to 15 and count becomes 5. On pages after the second, the adapter is told 5
     * rows were inserted at 10, and the row at getCouponCount() is refreshed.
     */
    public final void onDataLoaded() {
        Resources res = getPresenter().getActivity().getResources();

        // nextPage runs first, so the page == 2 check below sees the counter already advanced.
        couponModel.nextPage();

        couponModel.setSelectedIndex(couponModel.getAvailableDiscounts().size());
        couponModel.getAvailableDiscounts().addAll(couponModel.getDiscounts());
        couponModel.setCount(couponModel.getDiscounts().size());

        // A page with fewer items than the nox_page_size integer resource sets hasMore true, and a
        // full page sets it false. The adapter's finished flag is then taken from hasMore.
        if (couponModel.getDiscounts().size() < res.getInteger(ResourceHelper.getInteger(context, "nox_page_size"))) {
            couponModel.setHasMore(true);
        } else {
            couponModel.setHasMore(false);
        }

        // On page 2 the whole adapter is redrawn. The empty view is chosen by the size of that
        // fetched page alone, not by the accumulated list.
        if (couponModel.getPage() == 2) {
            if (couponModel.getDiscounts().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                couponAdapter.setFinished(couponModel.isHasMore());
                couponAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            couponAdapter.setFinished(couponModel.isHasMore());
            couponAdapter.notifyItemRangeInserted(couponModel.getSelectedIndex(), couponModel.getCount());
            couponAdapter.notifyItemChanged(couponAdapter.getCouponCount());
        }
    }

    public final CouponListController getPresenter() {
        return presenter;
    }

    public final BindValidator getDialogHelper() {
        return dialogHelper;
    }

    public final CouponPageState getCouponModel() {
        return couponModel;
    }

    @Override
    public final void onLeftTabSelected() {
        getPresenter().showUserCenter();
    }

    @Override
    public final void onRightTabSelected() {

    }

    /**
     * When isWithinBackPressWindow() returns true the press is ignored. Otherwise the base
     * handling runs, then the controller pops the user-center page, taking the tab controller with
     * it.
     */
    @Override
    public final void onBackPressed() {
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            getPresenter().popUserCenter(couponHelper);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * CouponPageState must be Serializable. onCreateView reads it back only when no model was
     * already set.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("model", couponModel);
    }
}
