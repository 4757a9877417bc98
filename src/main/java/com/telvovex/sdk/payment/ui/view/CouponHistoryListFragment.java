/*
 * Shows the history list of discount coupons in a grid of one column, or two when the nox_is_land
 * resource is true. The list grows a page at a time. The model holds every coupon loaded so far
 * plus the latest page, and the adapter is bound to that accumulated list. loadCoupons appends the
 * latest page and notifies only the inserted range, except when the page counter reads 2, when it
 * refreshes everything. Scrolling is handled by CouponHistoryScrollListener and span sizes by
 * CouponHistorySpanSizeLookup, both bound to this fragment.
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

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.adapter.CouponAdapter;
import com.telvovex.sdk.payment.ui.page.CouponHistoryController;
import com.telvovex.sdk.payment.ui.presenter.CouponPresenter;
import com.telvovex.sdk.payment.ui.state.DiscountPageState;

public class CouponHistoryListFragment extends CommonFragment implements View.OnClickListener {
   DiscountPageState model;
   private BindValidator loader;
   CouponPresenter presenter;
   private RecyclerView recyclerView;
   CouponAdapter adapter;
   GridLayoutManager layoutManager;
   /**
    * Public so that collaborators outside this class can read or set it; nothing in this class
    * reads or writes it.
    */
   public boolean isRefreshing;
   private View rootView;
   private CouponHistoryController host;
   /**
    * Set true in the constructor and cleared on the first onCreateView, so only that view creation
    * loads a page; later ones rebind from the model.
    */
   private boolean isFirstStart;

   public CouponHistoryListFragment() {
      this.isFirstStart = true;
   }

   /**
    * Factory that binds the host and creates a fresh model and presenter before any lifecycle call
    * runs.
    */
   public static CouponHistoryListFragment newInstance(CouponHistoryController host) {
      CouponHistoryListFragment fragment = new CouponHistoryListFragment();
      fragment.host = host;
      DiscountPageState model = new DiscountPageState();
      CouponPresenter presenter = new CouponPresenter(fragment);
      fragment.model = model;
      fragment.presenter = presenter;
      fragment.loader = BindValidator.getInstance(host.getActivity());
      return fragment;
   }

   @Override
   public final void onBackPressed() {
      if(!this.isWithinBackPressWindow()) {
         super.onBackPressed();
         this.host.goBack();
      }

   }

   @Override
   protected final void bindTouchListener() {
      // Adds a scroll listener; it is called once per created RecyclerView, which onCreateView
      // builds anew each time.
      this.recyclerView.addOnScrollListener(new CouponHistoryScrollListener(this));
      this.host.getIconBack().setOnClickListener(this);
   }

   public final void loadCoupons() {
      Resources resources = this.host.getActivity().getResources();
      // The page counter is advanced before the page-2 test below.
      this.model.nextPage();
      // The old size is recorded before appending, so it is the first inserted position. For
      // example, with 20 coupons held and 10 new ones, the range is 10 items starting at 20.
      this.model.setSelectedIndex(this.model.getAvailableDiscounts().size());
      this.model.getAvailableDiscounts().addAll(this.model.getDiscounts());
      this.model.setCount(this.model.getDiscounts().size());
      boolean isLastPage;
      // A page shorter than the page size marks the end of the list
      if(this.model.getDiscounts().size() < resources.getInteger(ResourceHelper.getInteger(this.context, "nox_page_size"))) {
         isLastPage = true;
      } else {
         isLastPage = false;
      }

      this.model.setHasMore(isLastPage);
      // When the counter reads 2 the whole adapter is refreshed; other pages insert only the new
      // range and redraw the item at the adapter's coupon count so it reflects the new finished
      // value.
      if(this.model.getPage() == 2) {
         this.adapter.setFinished(this.model.isHasMore());
         this.adapter.notifyDataSetChanged();
      } else {
         this.adapter.setFinished(this.model.isHasMore());
         this.adapter.notifyItemRangeInserted(this.model.getSelectedIndex(), this.model.getCount());
         this.adapter.notifyItemChanged(this.adapter.getCouponCount());
      }

   }

   public final CouponHistoryController getController() {
      return this.host;
   }

   public final DiscountPageState getModel() {
      return this.model;
   }

   public final BindValidator getLoader() {
      return this.loader;
   }

   @Override
   public void onClick(View v) {
      if(v.getId() == ResourceHelper.getId(this.context, "icon_back")) {
         this.onBackPressed();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      this.rootView = inflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_recycler_grid"), container, false);
      if(this.host == null) {
         this.host = CouponHistoryController.create(this.activity);
      }

      // The saved model is used only when none was wired by newInstance.
      if(this.model == null && savedInstanceState != null) {
         this.model = (DiscountPageState) savedInstanceState.getSerializable("model");
      }
      if(this.model == null) {
         this.model = new DiscountPageState();
      }

      if(this.presenter == null) {
         this.presenter = new CouponPresenter(this);
      }

      if(this.loader == null) {
         this.loader = BindValidator.getInstance(this.host.getActivity());
      }

      View view = this.rootView;
      Resources resources = this.host.getActivity().getResources();
      this.host.getTitleView().setText(resources.getString(ResourceHelper.getString(this.context, "nox_history_discount_coupon")));
      // The adapter is given the accumulated coupon list and the model's selected indices, so
      // later appends to that list show after the notify calls.
      this.adapter = new CouponAdapter(CouponAdapter.CouponStyle.DISABLED);
      this.adapter.setCoupons(this.model.getAvailableDiscounts());
      this.adapter.setExpandedPositions(this.model.getSelectedIndices());
      int spanCount;
      if(resources.getBoolean(ResourceHelper.getBoolean(this.context, "nox_is_land"))) {
         // Two spans in landscape, one otherwise. The same count is passed to the span lookup so
         // it can size items against the grid.
         spanCount = 2;
         this.layoutManager = new SafeGridLayoutManager(this.host.getActivity(), 2);
      } else {
         spanCount = 1;
         this.layoutManager = new SafeGridLayoutManager(this.host.getActivity(), 1);
      }

      this.layoutManager.setSpanSizeLookup(new CouponHistorySpanSizeLookup(this, spanCount));
      FrameLayout parent = (FrameLayout)view.findViewById(ResourceHelper.getId(this.context, "recycler_root"));
      // A new RecyclerView is added to the recycler_root frame on each view creation, and the
      // scroll listener is bound to it afterwards.
      this.recyclerView = new RecyclerView(this.host.getActivity());
      parent.addView(this.recyclerView);
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.recyclerView.setAdapter(this.adapter);
      this.bindTouchListener();
      if(this.isFirstStart) {
         this.isFirstStart = false;
         this.loadCoupons();
      } else {
         // On a later view creation the data already in the model is rebound and the adapter is
         // marked finished, without requesting another page.
         this.adapter.setExpandedPositions(this.model.getSelectedIndices());
         this.adapter.setCoupons(this.model.getAvailableDiscounts());
         this.adapter.setFinished(true);
         this.adapter.notifyDataSetChanged();
      }

      return this.rootView;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putSerializable("model", this.model);
   }

   @Override
   public void onViewStateRestored(Bundle savedInstanceState) {
      super.onViewStateRestored(savedInstanceState);
   }
}
