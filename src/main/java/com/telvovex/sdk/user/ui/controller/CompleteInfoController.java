/*
 * Opens the web page for completing user details and supplies two lazily created loaders: one that
 * runs the token check and one that runs after the check. getActivity and getDialog come from
 * ChoiceParams. needsCompletion is package-visible so that CheckResultListener can record the
 * check outcome on it.
 */
package com.telvovex.sdk.user.ui.controller;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.share.ui.presenter.ChoiceParams;
import com.telvovex.sdk.user.ui.model.CompleteInfoModel;

/**
 * 需要完善资料时的Contoller
 * 控制完善资料H5页面的展示
 */
public final class CompleteInfoController extends ChoiceParams {

    /**
     * 是否需要完善
     */
    boolean needsCompletion = false;

    /**
     * 打开完善信息H5的方法
     */
    public final void showCompleteInfo() {
        // The dialog's model must be a CompleteInfoModel, because it is cast to one to get the
        // entity passed to the web view.
        Resources resources = getActivity().getResources();
        NoxViewLauncher.getInstance().showWebView(
                getActivity(),
                "https://passport.sdk.example/usercenter/rest/index/sdk/basic/",
                resources.getString(ResourceHelper.getStringId(getActivity(), "nox_complete_info")),
                ((CompleteInfoModel) getDialog().getModel()).getEntity(),
                new CompleteInfoWebCallback(this));
    }

    /**
     * 用户资料检测回调
     */
    private PageLoader loginCallback;

    /**
     * 获取用户资料检测回调
     */
    public final PageLoader getLoginCallback() {
        // The loader is created on the first call and the same instance is returned on every later
        // call.
        if (loginCallback == null) {
            loginCallback = new CheckCallback(this);
        }
        return loginCallback;
    }

    /**
     * 检测完成后的回调
     */
    private PageLoader checkCallback;

    /**
     * 获取检测完成后的回调
     */
    public final PageLoader getCheckCallback() {
        if (checkCallback == null) {
            // CheckFinishCallback receives this controller, so it can read needsCompletion when it
            // runs.
            checkCallback = new CheckFinishCallback(this);
        }
        return checkCallback;
    }

}
