package com.telvovex.sdk.user.ui.controller;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

/**
 * Controller of AutoLoginPrompt
 */
public final class AutoLoginController {

    /**
     * 打印 log 时使用的 tag
     */
    private static final String TAG = AutoLoginController.class.getName();

    /**
     * 宿主 Activity
     */
    private NoxActivity activity;

    /**
     * 自动登录提示实例
     */
    private AutoLoginPrompt prompt;

    /**
     * 创建新的 Controller
     *
     * @param activity 页面容器
     * @return auto login controller
     */
    public static AutoLoginController create(NoxActivity activity) {
        Logger.info(TAG, "autoLoginController new Instance ");
        AutoLoginController controller = new AutoLoginController();
        controller.activity = activity;
        controller.prompt = AutoLoginPrompt.newInstance(controller);
        return controller;
    }

    /**
     * 展示自动登录提示
     *
     * @param entity 自动登录的账号
     */
    public final void showAutoLogin(KSUserEntity entity) {
        prompt.getAccountInfo().setUser(entity);
        FragmentNavigator.showDialog(activity, prompt);
    }

    /**
     * 关闭自动登录提示，展示登录页面并填入该账号
     */
    public final void switchLogin() {
        FragmentNavigator.dismissDialog(activity, prompt);
        LoginController.create(activity).showLoginWithUser(prompt.getAccountInfo().getUser());
    }

    /**
     * 获取宿主 Activity
     *
     * @return 宿主 Activity
     */
    public final NoxActivity getActivity() {
        return activity;
    }
}
