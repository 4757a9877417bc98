package com.telvovex.sdk.noxpay.ui.callback;

import android.view.View;

import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.noxpay.ui.view.UserCenterFragment;
import com.telvovex.sdk.payment.LoaderContext;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.share.ShareManager;
import com.telvovex.sdk.user.UserModule;

import java.lang.ref.WeakReference;

/**
 * 用户中心的业务：加载资料、余额、订单、配置、广告和二维码，注销
 */
public final class UserCenterController {
    public static final String TAG = UserCenterController.class.getName();

    final WeakReference<UserCenterFragment> fragmentRef;
    final UserModule userModule;
    final WealthContext wealthContext;
    final PaymentContext repository;
    final ConfigContext configContext;
    final ShareManager shareManager;
    final LoaderContext loaderContext;
    final LogoutHandler logoutHandler;
    private final PageLoader[] loaders;
    private final State state = new State();

    public UserCenterController(UserCenterFragment fragment) {
        fragmentRef = new WeakReference<UserCenterFragment>(fragment);
        userModule = (UserModule) ContextRegistry.getContext("user_context");
        wealthContext = (WealthContext) ContextRegistry.getContext("wealth_context");
        repository = (PaymentContext) ContextRegistry.getContext("payment_context");
        configContext = (ConfigContext) ContextRegistry.getContext("config_context");
        shareManager = (ShareManager) ContextRegistry.getContext("share_context");
        loaderContext = (LoaderContext) ContextRegistry.getContext("advertisement_context");
        logoutHandler = new LogoutHandler(userModule);
        loaders = new PageLoader[]{new UserProfileLoader(this), new BalanceLoader(this),
                new ExclusiveBalanceLoader(this), new MyOrderLoader(this), new ConfigLoader(this),
                new AppActiveUcAdLoader(this), new AppDownloadActiveLoader(this),
                new AppDownloadUrlLoader(this)};
    }

    /**
     * 重新加载用户中心的全部数据
     */
    public final void refresh() {
        if (fragmentRef.get() == null) {
            return;
        }
        fragmentRef.get().getPresenter().getProgressBar().setVisibility(View.VISIBLE);
        for (PageLoader loader : loaders) {
            loader.load();
        }
    }

    /**
     * 全部加载结束后隐藏进度条
     */
    final void hideProgress() {
        state.currentFlag = 0;
        state.successFlag = 0;
        for (PageLoader loader : loaders) {
            if ((loader.loadState & loader.finishedFlag) == loader.finishedFlag) {
                state.currentFlag++;
            }
            if ((loader.loadState & loader.successFlag) == loader.successFlag) {
                state.successFlag++;
            }
        }
        if (state.currentFlag == loaders.length && fragmentRef.get() != null) {
            fragmentRef.get().getPresenter().getProgressBar().setVisibility(View.GONE);
        }
    }

    public final void logout() {
        new LogoutLoader(this).load();
    }

    /**
     * 红点已读：通知服务器
     */
    public final void clearUnread() {
        wealthContext.markMsgRead(fragmentRef.get().getModel().getMsg());
    }

    /**
     * 下载广告游戏
     */
    public final void download(int index) {
        loaderContext.download(fragmentRef.get().getModel().getAdList().get(index).getDownloadUrl());
    }

    public final State getState() {
        return state;
    }

    public final UserModule getLoginState() {
        return userModule;
    }

    /**
     * 加载进度：已结束和已成功的加载数
     */
    public static final class State {
        public int currentFlag;
        public int successFlag;
    }
}
