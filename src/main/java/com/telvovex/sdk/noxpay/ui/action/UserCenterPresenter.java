/*
 * Binds a NoxActivity's toolbar views to a UserCenterFragment, then sends each user-center action
 * to the page controller that handles it. Build it only through create. create stores the
 * toolbar's back icon, progress bar and title views and makes the fragment, and attachFragment,
 * the show methods and the getters all read those fields. Every show method except showMyOrder
 * first detaches any "rl_news" view from the toolbar and then opens its page. Several of them pass
 * data from the fragment's model, so they show whatever the earlier loads have stored there.
 */
package com.telvovex.sdk.noxpay.ui.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.navigation.HorizontalAnimators;
import com.telvovex.sdk.noxpay.ui.view.UserCenterFragment;
import com.telvovex.sdk.payment.ui.page.ExclusiveListController;
import com.telvovex.sdk.payment.ui.page.ExclusiveLogController;
import com.telvovex.sdk.payment.ui.page.GiftWebController;
import com.telvovex.sdk.payment.ui.page.NewsListController;
import com.telvovex.sdk.payment.ui.page.NoxCoinLogController;
import com.telvovex.sdk.payment.ui.page.OrderListController;
import com.telvovex.sdk.payment.ui.page.VoucherListPage;
import com.telvovex.sdk.share.ui.presenter.BindParams;
import com.telvovex.sdk.share.ui.presenter.ShareSession;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

public class UserCenterPresenter {
    static {
        UserCenterPresenter.class.getName();
    }

    private NoxActivity activity;

    UserCenterFragment fragment;

    private RelativeLayout rootLayout;
    private TextView titleView;
    private ImageView backIcon;

    private ProgressBar progressBar;

    /**
     * Looks up the three toolbar children by resource name. If the toolbar has no view with one of
     * these ids, findViewById returns null, so that field and its getter are null.
     */
    public static UserCenterPresenter create(NoxActivity activty) {
        UserCenterPresenter presenter = new UserCenterPresenter();
        presenter.activity = activty;
        presenter.rootLayout = activty.getToolbar();
        presenter.backIcon = (ImageView) presenter.rootLayout.findViewById(
                ResourceHelper.getId(presenter.activity, "icon_back"));
        presenter.progressBar = (ProgressBar) presenter.rootLayout.findViewById(
                ResourceHelper.getId(presenter.activity, "progress_bar"));
        presenter.titleView = (TextView) presenter.rootLayout.findViewById(
                ResourceHelper.getId(presenter.activity, "title"));
        // The fragment is built only after the view fields are set, so the presenter it receives
        // is fully populated.
        presenter.fragment = UserCenterFragment.newInstance(presenter);
        return presenter;
    }

    /**
     * Gives the fragment left-to-right exit and enter animators, then places it into the container
     * with id "fragment_root" in place of any fragment already there.
     */
    public final void attachFragment() {
        fragment.popExitAnimator = HorizontalAnimators.getInstance(activity).getExitToLeft();
        fragment.pushEnterAnimator = HorizontalAnimators.getInstance(activity).getEnterFromLeft();
        FragmentNavigator.replaceFragment(activity, ResourceHelper.getId(activity, "fragment_root"), fragment);
    }

    public final void close() {
        activity.finish();
    }

    /**
     * Passes a ShareCallback bound to this presenter to the BindParams created for the activity.
     */
    public final void share() {
        BindParams.create(activity)
                .bind(new ShareCallback(this));
    }

    public final void showExclusive(KSAppUserExclusiveEntity item) {
        View expansionLayout = rootLayout
                .findViewById(ResourceHelper.getId(activity, "rl_news"));
        // The null check covers a toolbar with no "rl_news" view, so nothing is removed in that
        // case.
        if (expansionLayout != null) {
            rootLayout.removeView(expansionLayout);
        }
        ExclusiveLogController.create(activity).showExclusiveDetail(item);

    }

    public final void showExclusiveList() {
        View expansionLayout = rootLayout
                .findViewById(ResourceHelper.getId(activity, "rl_news"));
        if (expansionLayout != null) {
            rootLayout.removeView(expansionLayout);
        }
        // Passes the model's exclusive list as it stands, which is null until setExclusiveList has
        // been called on it.
        ExclusiveListController.create(activity).showExclusives(fragment.getModel().getExclusiveList());
    }

    public final void showBalance() {
        View expansionLayout = rootLayout
                .findViewById(ResourceHelper.getId(activity, "rl_news"));
        if (expansionLayout != null) {
            rootLayout.removeView(expansionLayout);
        }
        // Opens the news list with the model's user rather than the balance entity.
        NewsListController.create(activity).showNews(fragment.getModel().getUser());

    }

    public final void showAccount() {
        View expansionLayout = rootLayout
                .findViewById(ResourceHelper.getId(activity, "rl_news"));
        if (expansionLayout != null) {
            rootLayout.removeView(expansionLayout);
        }
        // Opens the voucher page without any model data.
        VoucherListPage.create(activity).showVoucherFragment();

    }

    public final void showPayment() {
        View expansionLayout = rootLayout
                .findViewById(ResourceHelper.getId(activity, "rl_news"));
        if (expansionLayout != null) {
            rootLayout.removeView(expansionLayout);
        }
        // Opens the coin log page, which takes no arguments here.
        NoxCoinLogController.create(activity).showCoinLog();
    }

    public final void showUserInfo() {
        View expansionLayout = rootLayout
                .findViewById(ResourceHelper.getId(activity, "rl_news"));
        if (expansionLayout != null) {
            rootLayout.removeView(expansionLayout);
        }
        // Only this action hides the toolbar progress bar before its page opens. The gift page
        // gets the model's user and a null second argument.
        progressBar.setVisibility(View.GONE);
        GiftWebController.create(activity).showGiftPage(fragment.getModel().getUser(), null);
    }

    public final void showOrders() {
        View expansionLayout = rootLayout
                .findViewById(ResourceHelper.getId(activity, "rl_news"));
        if (expansionLayout != null) {
            rootLayout.removeView(expansionLayout);
        }
        // The count comes from the subCode that MyOrderCallback stores next to the order list.
        OrderListController.create(activity).showOrders(fragment.getModel().getOrderList(), fragment.getModel().getCount());
    }

    /**
     * Only stores the model's user on a ShareSession. Unlike the other actions, it opens no page
     * and leaves any "rl_news" view in place.
     */
    public final void showMyOrder() {
        ShareSession.create(activity).setUser(fragment.getModel().getUser());
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getBackIcon() {
        return backIcon;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

}
