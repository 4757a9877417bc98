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
   public boolean isRefreshing;
   private View rootView;
   private CouponHistoryController host;
   private boolean isFirstStart;

   public CouponHistoryListFragment() {
      this.isFirstStart = true;
   }

   public static CouponHistoryListFragment newInstance(CouponHistoryController var0) {
      CouponHistoryListFragment var1 = new CouponHistoryListFragment();
      var1.host = var0;
      DiscountPageState var2 = new DiscountPageState();
      CouponPresenter var3 = new CouponPresenter(var1);
      var1.model = var2;
      var1.presenter = var3;
      var1.loader = BindValidator.getInstance(var0.getActivity());
      return var1;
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
      this.recyclerView.addOnScrollListener(new CouponHistoryScrollListener(this));
      this.host.getIconBack().setOnClickListener(this);
   }

   public final void loadCoupons() {
      Resources var1 = this.host.getActivity().getResources();
      this.model.nextPage();
      DiscountPageState var2 = this.model;
      var2.setSelectedIndex(var2.getAvailableDiscounts().size());
      this.model.getAvailableDiscounts().addAll(this.model.getDiscounts());
      var2 = this.model;
      var2.setCount(var2.getDiscounts().size());
      var2 = this.model;
      boolean var10001;
      // A page shorter than the page size marks the end of the list
      if(this.model.getDiscounts().size() < var1.getInteger(ResourceHelper.getInteger(this.context, "nox_page_size"))) {
         var10001 = true;
      } else {
         var10001 = false;
      }

      var2.setHasMore(var10001);
      if(this.model.getPage() == 2) {
         this.adapter.setFinished(this.model.isHasMore());
         this.adapter.notifyDataSetChanged();
      } else {
         this.adapter.setFinished(this.model.isHasMore());
         this.adapter.notifyItemRangeInserted(this.model.getSelectedIndex(), this.model.getCount());
         CouponAdapter var3 = this.adapter;
         var3.notifyItemChanged(var3.getCouponCount());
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
   public void onClick(View var1) {
      if(var1.getId() == ResourceHelper.getId(this.context, "icon_back")) {
         this.onBackPressed();
      }

   }

   @Override
   public View onCreateView(LayoutInflater var1, ViewGroup var2, Bundle var3) {
      super.onCreateView(var1, var2, var3);
      this.rootView = var1.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_recycler_grid"), var2, false);
      if(this.host == null) {
         this.host = CouponHistoryController.create(this.activity);
      }

      if(this.model == null && var3 != null) {
         this.model = (DiscountPageState) var3.getSerializable("model");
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

      View var22 = this.rootView;
      Resources var5 = this.host.getActivity().getResources();
      this.host.getTitleView().setText(var5.getString(ResourceHelper.getString(this.context, "nox_history_discount_coupon")));
      this.adapter = new CouponAdapter(CouponAdapter.CouponStyle.DISABLED);
      this.adapter.setCoupons(this.model.getAvailableDiscounts());
      this.adapter.setExpandedPositions(this.model.getSelectedIndices());
      int var7;
      if(var5.getBoolean(ResourceHelper.getBoolean(this.context, "nox_is_land"))) {
         var7 = 2;
         this.layoutManager = new SafeGridLayoutManager(this.host.getActivity(), 2);
      } else {
         var7 = 1;
         this.layoutManager = new SafeGridLayoutManager(this.host.getActivity(), 1);
      }

      this.layoutManager.setSpanSizeLookup(new CouponHistorySpanSizeLookup(this, var7));
      FrameLayout var6 = (FrameLayout)var22.findViewById(ResourceHelper.getId(this.context, "recycler_root"));
      this.recyclerView = new RecyclerView(this.host.getActivity());
      var6.addView(this.recyclerView);
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.recyclerView.setAdapter(this.adapter);
      this.bindTouchListener();
      if(this.isFirstStart) {
         this.isFirstStart = false;
         this.loadCoupons();
      } else {
         this.adapter.setExpandedPositions(this.model.getSelectedIndices());
         this.adapter.setCoupons(this.model.getAvailableDiscounts());
         this.adapter.setFinished(true);
         this.adapter.notifyDataSetChanged();
      }

      return this.rootView;
   }

   @Override
   public void onSaveInstanceState(Bundle var1) {
      super.onSaveInstanceState(var1);
      var1.putSerializable("model", this.model);
   }

   @Override
   public void onViewStateRestored(Bundle var1) {
      super.onViewStateRestored(var1);
   }
}
