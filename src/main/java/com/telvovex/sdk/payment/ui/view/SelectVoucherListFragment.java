/*
 * Shows a selectable voucher list as a grid inside page chrome owned by the SelectVoucherPage
 * presenter: the title, the back icon and the help icon. The SelectVoucherModel supplies the
 * vouchers and their expanded and marked positions, which the VoucherAdapter reads. A selection
 * goes back to the presenter through SelectVoucherAdapterListener. The model is serialized on save
 * and read back in onCreateView when the fragment is recreated without newInstance.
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
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.adapter.VoucherAdapter;
import com.telvovex.sdk.payment.ui.page.SelectVoucherPage;
import com.telvovex.sdk.payment.ui.state.SelectVoucherModel;

/**
 * 选择抵扣券列表
 *
 */
public class SelectVoucherListFragment extends CommonFragment implements View.OnClickListener
{
    /**
     * Package-visible so SelectVoucherAdapterListener can call applyVoucher on it; it is set by
     * newInstance or created in onCreateView.
     */
    SelectVoucherPage presenter;

    private SelectVoucherModel model;
    private VoucherAdapter adapter;
    private GridLayoutManager layoutManager;
    private View rootView;
    private RecyclerView recyclerView;

    /**
     * Preferred factory: it sets the presenter and a fresh model before any view exists, so
     * onCreateView keeps both instead of rebuilding them.
     */
    public static SelectVoucherListFragment newInstance(SelectVoucherPage presenter) {
        SelectVoucherListFragment fragment = new SelectVoucherListFragment();
        fragment.presenter = presenter;
        fragment.model = new SelectVoucherModel();
        return fragment;
    }

    @Override
    public final void onBackPressed() {
        // Back is handled only outside the window reported by isWithinBackPressWindow, so a quick
        // repeat press inside it does nothing; otherwise base handling runs first and then the
        // presenter dismisses.
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();

            presenter.dismiss();
        }
    }

    @Override
    protected final void bindTouchListener()
    {
        // Must run after onCreateView has created the adapter, because it installs the adapter's
        // selection listener.
        presenter.getIconBack().setOnClickListener(this);
        presenter.getIconRight().setOnClickListener(this);
        adapter.setListener(new SelectVoucherAdapterListener(this));
    }

    public final SelectVoucherModel getModel() {
        return model;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        // IDs are resolved by name at runtime; the help icon calls goBack, and the back icon goes
        // through onBackPressed so it gets the same press-window check.
        if (id == ResourceHelper.getId(context, "icon_right")) {    //帮助
            presenter.goBack();
        } else if (id == ResourceHelper.getId(context, "icon_back")) {
            onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_recycler_grid"), container, false);
        // Fallback for an instance the framework created without newInstance, for example after
        // recreation.
        if (presenter == null) {
            presenter = SelectVoucherPage.create(activity);
        }

        // Restore order: keep a model set by newInstance, else take the serialized one, else start
        // empty, so model is non-null from here on.
        if (model == null && savedInstanceState != null) {
            model = (SelectVoucherModel) savedInstanceState.getSerializable("model");
        }
        if (model == null) {
            model = new SelectVoucherModel();
        }

        View root = this.rootView;

        Resources resources = presenter.getActivity().getResources();
        //标题
        presenter.getTitleView().setText(resources.getString(ResourceHelper.getString(context, "nox_voucher")));
        presenter.getIconRight().setVisibility(View.VISIBLE);
        presenter.getIconRight().setImageResource(ResourceHelper.getDrawable(context, "nox_selector_icon_help"));

        adapter = new VoucherAdapter();
        adapter.setVouchers(model.getVouchers());
        adapter.setExpandedPositions(model.getExpandedPositions());
        adapter.setMarkedPositions(model.getMarkedPositions());

        // The nox_is_land boolean resource selects two grid columns in landscape layouts and one
        // otherwise.
        boolean isLandscape = resources.getBoolean(ResourceHelper.getBoolean(context, "nox_is_land"));
        if (isLandscape) {
            layoutManager = new SafeGridLayoutManager(presenter.getActivity(), 2);
        } else {
            layoutManager = new SafeGridLayoutManager(presenter.getActivity(), 1);
        }
        // The RecyclerView is built in code and added to the layout's recycler_root container
        // rather than inflated from XML.
        FrameLayout recyclerRoot = root.findViewById(ResourceHelper.getId(context, "recycler_root"));
        recyclerView = new RecyclerView(presenter.getActivity());
        recyclerRoot.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        bindTouchListener();

        // The adapter gets its data before it is attached, and a full refresh then draws whatever
        // the model already held.
        adapter.notifyDataSetChanged();

        return this.rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "model" key that onCreateView reads back.
        outState.putSerializable("model", model);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }
}
