/*
 * Lists coupons in a RecyclerView grid, with the back and help icons handled through the host
 * page. The coupons and the expanded and marked positions come from CouponModel and go into a
 * CouponAdapter2, whose events reach a SelectCouponAdapterListener bound to this fragment. The
 * model survives recreation: onSaveInstanceState stores it as a serializable under "model", and
 * onCreateView reads it back when no model was injected. The grid has two columns when the
 * "nox_is_land" boolean resource is true and one column otherwise.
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
import com.telvovex.sdk.payment.ui.adapter.CouponAdapter2;
import com.telvovex.sdk.payment.ui.page.SelectCouponPage;
import com.telvovex.sdk.payment.ui.presenter.CouponPresenter;
import com.telvovex.sdk.payment.ui.state.CouponModel;
import com.telvovex.sdk.analytics2.SensorsTracker;

public class SelectCouponListFragment extends CommonFragment implements View.OnClickListener {
    SelectCouponPage host;
    private BindValidator loader;
    private View rootView;
    private CouponModel couponModel;
    private SensorsTracker tracker;
    private CouponPresenter couponPresenter;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Created anew in each onCreateView; bindTouchListener depends on it.
     */
    private CouponAdapter2 couponAdapter;
    /**
     * Besides the host and model, this fetches the BindValidator and SensorsTracker instances for
     * the host's activity.
     */
    public static SelectCouponListFragment newInstance(SelectCouponPage host) {
        SelectCouponListFragment fragment = new SelectCouponListFragment();
        fragment.host = host;
        CouponModel couponModel = new CouponModel();
        CouponPresenter couponPresenter = new CouponPresenter();
        fragment.couponModel = couponModel;
        fragment.couponPresenter = couponPresenter;
        fragment.loader = BindValidator.getInstance(host.getActivity());
        fragment.tracker = SensorsTracker.getInstance(host.getActivity());
        return fragment;
    }

    @Override
    public final void onBackPressed() {
        // Closes the host page through dismiss, but only when isWithinBackPressWindow returns
        // false.
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            host.dismiss();
        }
    }

    @Override
    protected final void bindTouchListener() {
        host.getIconBack().setOnClickListener(this);
        host.getIconRight().setOnClickListener(this);
        couponAdapter.setListener(new SelectCouponAdapterListener(this));
    }

    public final CouponModel getCouponModel() {
        return couponModel;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceHelper.getId(context, "icon_right")) {
            // The right icon carries the help drawable set in onCreateView, and its click asks the
            // host to go back.
            host.goBack();
        } else if (id == ResourceHelper.getId(context, "icon_back")) {
            onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        super.onCreateView(inflater, container, saveInstance);
        rootView =
                inflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_recycler_grid"), container, false);
        if (this.host == null) {
            this.host = SelectCouponPage.create(activity);
        }

        // The saved model is used only when none was injected, for example after the framework
        // recreated the fragment. A missing key yields null, which then falls through to an empty
        // model.
        if (this.couponModel == null && saveInstance != null) {
            this.couponModel = (CouponModel) saveInstance.getSerializable("model");
        }
        if (this.couponModel == null) {
            this.couponModel = new CouponModel();
        }

        // The remaining fallbacks run in this order because loader and tracker both need host's
        // activity.
        if (this.couponPresenter == null) {
            this.couponPresenter = new CouponPresenter();
        }

        if (this.loader == null) {
            this.loader = BindValidator.getInstance(host.getActivity());
        }

        if (this.tracker == null) {
            this.tracker = SensorsTracker.getInstance(this.host.getActivity());
        }
        View view = rootView;
        Resources resources = host.getActivity().getResources();
        host.getTitleView().setText(resources.getString(
                ResourceHelper.getString(this.context, "nox_discount_coupon")));
        host.getIconRight().setVisibility(View.VISIBLE);
        host.getIconRight()
                .setImageResource(ResourceHelper.getDrawable(context, "nox_selector_icon_help"));
        // A fresh adapter per view, fed from the model's getters.
        couponAdapter = new CouponAdapter2();
        this.couponAdapter.setCoupons(couponModel.getCoupons());
        this.couponAdapter.setExpandedPositions(couponModel.getExpandedPositions());
        this.couponAdapter.setMarkedPositions(couponModel.getMarkedPositions());
        // The tracker is passed under the adapter's setPresenter name.
        this.couponAdapter.setPresenter(this.tracker);
        // For example, with nox_is_land true the grid shows two coupons per row; otherwise it
        // shows one per row.
        this.gridLayoutManager = resources
                .getBoolean(ResourceHelper.getBoolean(this.context, "nox_is_land"))
                ?
                new SafeGridLayoutManager(this.host.getActivity(), 2)
                : new SafeGridLayoutManager(this.host.getActivity(), 1);
        FrameLayout root = (FrameLayout) view.findViewById(ResourceHelper.getId(this.context, "recycler_root"));
        // The RecyclerView is built in code and added to the recycler_root frame, so each new
        // layout inflated in onCreateView gets its own list.
        recyclerView = new RecyclerView(host.getActivity());
        root.addView(recyclerView);
        recyclerView.setLayoutManager(this.gridLayoutManager);
        recyclerView.setAdapter(couponAdapter);
        bindTouchListener();
        // Forces a full bind once the adapter, layout manager and listener are all in place.
        this.couponAdapter.notifyDataSetChanged();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the "model" read in onCreateView, and the cast there expects the same
        // CouponModel type.
        outState.putSerializable("model", couponModel);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
