/*
 * Voucher list screen: a grid of vouchers with a footer row, an empty-state view, and a two-tab
 * title bar whose right tab carries a red dot for unread messages. VoucherState holds the
 * accumulated vouchers, expanded ids, paging counters and message list. refreshList rebinds the
 * whole list from that state, while appendNextPage merges a fetched page and notifies only the
 * inserted range. The first view creation seeds the model from CacheManager and asks
 * VoucherDotPresenter to load dots. VoucherScrollListener handles scrolling, tab changes come back
 * through TabSwitchListener, and the model is serialized across recreation.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.adapter.VoucherFooterAdapter;
import com.telvovex.sdk.payment.ui.page.VoucherListPage;
import com.telvovex.sdk.payment.ui.presenter.VoucherDotPresenter;
import com.telvovex.sdk.payment.ui.state.VoucherState;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;
import com.miralor.client.entity.KSAppMsgUcEntity;

import java.util.List;

/**
 * 抵扣券列表
 *
 */
public class VoucherListFragment extends CommonFragment implements View.OnClickListener, ToolbarTabController.TabSwitchListener
{
    private VoucherListPage presenter;

    /**
     * Package-visible, like model, layoutManager and dotPresenter, so the helper classes built
     * with this fragment in the same package can reach them.
     */
    VoucherFooterAdapter adapter;
    VoucherState model;
    GridLayoutManager layoutManager;
    VoucherDotPresenter dotPresenter;
    private View emptyView;
    public boolean loading;

    private BindValidator cache;
    private View rootView;
    private RecyclerView recyclerView;
    private ToolbarTabController titleBar;
    private ImageView dotView;
    /**
     * True only until the first onCreateView of this instance, so cache seeding and loadDots
     * happen once; later view recreations only reread cached dot messages.
     */
    private boolean firstLoad = true;

    /**
     * Sets presenter, model, dotPresenter and cache up front; onCreateView creates any of them
     * that is still null.
     */
    public static VoucherListFragment newInstance(VoucherListPage presenter) {
        VoucherListFragment fragment = new VoucherListFragment();
        fragment.presenter = presenter;
        fragment.model = new VoucherState();
        fragment.dotPresenter = new VoucherDotPresenter(fragment);
        fragment.cache = BindValidator.getInstance(presenter.getActivity());
        return fragment;
    }

    /**
     * 刷新列表及红点
     */
    public final void refreshList() {
        // Needs recyclerView, emptyView and dotView from onCreateView. With any accumulated
        // vouchers it shows the list, rebinds expanded ids and data with the footer visible and
        // redraws everything; with none it hands the empty list to the adapter and shows the empty
        // view instead.
        if (model.getMoreVouchers().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setExpandedPositions(model.getVoucherIds());
            adapter.setVouchers(model.getMoreVouchers());
            adapter.setFooterVisible(true);
            adapter.notifyDataSetChanged();
        } else {
            // No notify happens on this branch, because the list is hidden.
            adapter.setVouchers(model.getMoreVouchers());
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        //消息提示小红点
        if (DisplayUtils.getMsgCountByType(model.getMsgList(), 1) > 0) {
            // Business type 1 is the same type onRightTabSelected clears, so a positive count
            // there shows the dot on the right tab.
            dotView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the tab layout does not shift
            // when the dot toggles.
            dotView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Same press-window guard as the other fragments; the presenter receives the title bar so
        // it can act on the tabs when leaving.
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            presenter.onVoucherAction(titleBar);
        }
    }

    @Override
    protected final void bindTouchListener()
    {
        presenter.getIconBack().setOnClickListener(this);
        presenter.getIconRight().setOnClickListener(this);

        // Both listeners need recyclerView and titleBar, so this must run after onCreateView has
        // built them.
        recyclerView.addOnScrollListener(new VoucherScrollListener(this));
        titleBar.setListener(this);
    }

    /**
     * 加载数据
     */
    public final void appendNextPage()
    {
        // Merges the page already loaded into model.getVouchers() into the accumulated list; e.g.
        // with 20 vouchers held and a page of 8, totalCount becomes 20, the list grows to 28 and
        // pageCount becomes 8.
        Resources resources = presenter.getActivity().getResources();
        model.nextPage();

        // totalCount is read before addAll, so it is the index where the new rows start.
        model.setTotalCount(model.getMoreVouchers().size());
        model.getMoreVouchers().addAll(model.getVouchers());
        model.setPageCount(model.getVouchers().size());
        // hasMore comes from comparing this page's size with the nox_page_size integer resource,
        // and the footer visibility then follows it.
        if (model.getVouchers().size() < resources.getInteger(ResourceHelper.getInteger(context, "nox_page_size"))) {
            model.setHasMore(true);
        } else {
            model.setHasMore(false);
        }

        if (model.getPage() == 2) { //当翻到第二页，需要重新全列表绑定Adapter，否则，直接在列表尾部追加数据
            // Emptiness on this branch is judged on the page just received, not on the accumulated
            // list.
            if (model.getVouchers().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.setFooterVisible(model.isHasMore());
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.setFooterVisible(model.isHasMore());
            // Only the new range is announced, (20, 8) in the example, and then the row at index
            // getVoucherCount(), 28 there, is refreshed as well.
            adapter.notifyItemRangeInserted(model.getTotalCount(), model.getPageCount());
            adapter.notifyItemChanged(adapter.getVoucherCount());
        }
    }

    public final VoucherListPage getPresenter() {
        return presenter;
    }

    public final VoucherState getModel() {
        return model;
    }

    public final BindValidator getCache() {
        return cache;
    }

    /**
     * The left tab, titled from nox_voucher, is selected in onCreateView; selecting it needs no
     * action here.
     */
    @Override
    public final void onLeftTabSelected() {

    }

    @Override
    public final void onRightTabSelected() {
        // The dot's visibility is the test for unread coupon messages, so this block runs only
        // while the dot shows.
        if (dotView.getVisibility() == View.VISIBLE) {
            //优惠券红点隐藏掉，把上次优惠券个数重新赋给total
            dotView.setVisibility(View.INVISIBLE);
            // The entity of business type 1 may be absent, in which case only the dot is hidden
            // and clearDots is not called.
            model.setMsgEntity(DisplayUtils.findByBusinessType(model.getMsgList(), 1));
            if (model.getMsgEntity() != null) {
                model.getMsgEntity().setMsgCount(0);
                dotPresenter.clearDots();
            }
        }
        // Runs on every right-tab selection, whether or not the dot was showing.
        presenter.resetVoucherState();
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        // The right icon calls closeVoucherPage; the back icon goes through onBackPressed so it
        // keeps the press-window check.
        if (id == ResourceHelper.getId(context, "icon_right")) {          //规则说明
            presenter.closeVoucherPage();
        } else if (id == ResourceHelper.getId(context, "icon_back")) {
            onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // Each step below creates only what newInstance left unset, so both the factory path and
        // framework recreation end with every collaborator non-null.
        rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_recycler_grid"), container, false);
        if (presenter == null) {
            presenter = VoucherListPage.create(activity);
        }

        // Restore order: keep a model set by newInstance, else the serialized one, else a new
        // empty state.
        if (model == null && savedInstanceState != null) {
            model = (VoucherState) savedInstanceState.getSerializable("model");
        }
        if (model == null) {
            model = new VoucherState();
        }

        if (dotPresenter == null) {
            dotPresenter = new VoucherDotPresenter(this);
        }

        if (cache == null) {
            cache = BindValidator.getInstance(presenter.getActivity());
        }

        // The title bar is fetched per activity rather than inflated here, and its right tab holds
        // the dot view looked up below.
        if (titleBar == null) {
            titleBar = ToolbarTabController.getInstance(activity);
        }

        View root = this.rootView;

        Resources resources = presenter.getActivity().getResources();
        //顶部标题导航
        titleBar.showTabs();
        titleBar.setTabTitles(resources.getString(ResourceHelper.getString(context, "nox_voucher")),
                resources.getString(ResourceHelper.getString(context, "nox_discount_coupon")));
        // The left (voucher) tab starts selected on each view creation.
        titleBar.selectLeftTab();
        View right = titleBar.getRightTab();
        dotView = right.findViewById(ResourceHelper.getId(context, "iv_coupon_dot"));

        presenter.getIconRight().setVisibility(View.VISIBLE);
        presenter.getIconRight().setImageResource(ResourceHelper.getDrawable(context, "nox_selector_icon_help"));

        // The host progress bar is hidden, since this screen uses no page-load progress.
        presenter.getProgressBar().setVisibility(View.GONE);

        adapter = new VoucherFooterAdapter();
        adapter.setVouchers(model.getMoreVouchers());
        adapter.setExpandedPositions(model.getVoucherIds());

        boolean isLandscape = resources.getBoolean(ResourceHelper.getBoolean(context, "nox_is_land"));
        // spanCount mirrors the column count chosen below, 2 in landscape and 1 otherwise, and is
        // handed to VoucherSpanSizeLookup.
        int spanCount = isLandscape ? 2 : 1;
        if (isLandscape) {
            layoutManager = new SafeGridLayoutManager(presenter.getActivity(), 2);
        } else {
            layoutManager = new SafeGridLayoutManager(presenter.getActivity(), 1);
        }
        layoutManager.setSpanSizeLookup(new VoucherSpanSizeLookup(this, spanCount));

        // The RecyclerView is built in code and added to recycler_root rather than inflated.
        FrameLayout recyclerRoot = root.findViewById(ResourceHelper.getId(context, "recycler_root"));
        recyclerView = new RecyclerView(presenter.getActivity());
        recyclerRoot.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The empty view comes from the shared layout, and its hint text is replaced with the
        // no-voucher message.
        emptyView = root.findViewById(ResourceHelper.getId(context, "records_none"));
        TextView noTV = emptyView.findViewById(ResourceHelper.getId(context, "tv_hint"));
        noTV.setText(resources.getString(ResourceHelper.getString(context, "nox_now_voucher_none")));

        // Must come after recyclerView and titleBar exist.
        bindTouchListener();

        //初始数据
        if (firstLoad) {
            firstLoad = false;
            // Cached lists are read under CACHE_KEY_VOUCHER and CACHE_KEY_DOT, with the model's
            // current lists passed as the third argument.
            List<KSAppActiveVoucherUserEntity> vouchers = CacheManager.getInstance().getList("CACHE_KEY_VOUCHER",
                    KSAppActiveVoucherUserEntity.class, model.getMoreVouchers());
            model.setMoreVouchers(vouchers);
            // hasMore starts true before any page has arrived from the loader.
            model.setHasMore(true);
            List<KSAppMsgUcEntity> msgList = CacheManager.getInstance().getList("CACHE_KEY_DOT",
                    KSAppMsgUcEntity.class, model.getMsgList());
            model.setMsgList(msgList);
            refreshList();
            // Called once per instance, after refreshList has drawn the cached state.
            dotPresenter.loadDots();
        } else {
            // On later view creations only the dot messages are reread; the vouchers already in
            // the model are redrawn as they are.
            List<KSAppMsgUcEntity> msgList = CacheManager.getInstance().getList("CACHE_KEY_DOT",
                    KSAppMsgUcEntity.class, model.getMsgList());
            model.setMsgList(msgList);
            refreshList();
        }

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
