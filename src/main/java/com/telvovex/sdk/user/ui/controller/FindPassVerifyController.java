/*
 * Moves between the find-password verification dialog and the login page. showVerifyResult stores
 * the account on the dialog's reset entity and then swaps it in. goToLogin builds a fresh
 * LoginController to refresh the login page, and popToLogin pops the back stack back to the login
 * entry.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.DialogFragment;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

/**
 * Controller of FindPassVerifyDialog
 */
public final class FindPassVerifyController {

    /**
     * 宿主 Activity
     */
    private NoxActivity activity;

    /**
     * 找回密码验证 dialog 实例
     */
    private FindPassVerifyDialog dialog;

    /**
     * 创建新的 Controller
     *
     * @param activity 页面容器
     * @return 新的 Controller
     */
    public static FindPassVerifyController create(NoxActivity activity) {
        FindPassVerifyController controller = new FindPassVerifyController();
        controller.activity = activity;
        controller.dialog = FindPassVerifyDialog.create(controller);
        return controller;
    }

    /**
     * 回退登录页并刷新数据
     */
    public final void goToLogin() {
        // A new LoginController is created on each call. Its refreshLogin looks up a LoginDialog
        // by tag, so a login dialog that is already present is reused rather than added again.
        LoginController.create(activity).refreshLogin();
    }

    /**
     * 显示验证结果
     *
     * @param cur    当前在显示的dialog
     * @param entity 账号信息
     */
    public final void showVerifyResult(DialogFragment cur, KSUserEntity entity) {
        // The entity is set before the swap, so the dialog has the account when it is shown.
        dialog.getResetEntity().setEntity(entity);
        FragmentNavigator.swapDialog(activity, cur, dialog);
    }

    /**
     * 从找回密码返回登录界面
     */
    public final void popToLogin() {
        try {
            // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named with LoginDialog's class name
            // is popped along with every entry above it. An IllegalStateException is ignored.
            activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), 1);
        } catch (IllegalStateException e) {
            //ignore
        }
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
