/*
 * Shows, refills or refreshes the login dialog inside a NoxActivity, and can finish that activity.
 * Each show method follows the same steps. First it looks up a fragment tagged with the
 * LoginDialog class name. If one is found, it prepares that fragment and pops the back stack to
 * its entry. Otherwise it prepares this controller's own dialog and shows it. create must build
 * the instance, since it alone sets activity and dialog, and each call to create builds a new
 * LoginDialog.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.Fragment;
import android.util.Log;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

/**
 * Controller of LoginDialog
 */
public class LoginController {
    /**
     * 打印 log 时使用的 tag
     */
    private static final String TAG = LoginController.class.getName();
    /**
     * 宿主 Activity
     */
    private NoxActivity activity;

    /**
     * login dialog 实例
     */
    private LoginDialog dialog;

    /**
     * 创建新的 Controller
     *
     * @param activity 页面容器
     * @return login controller
     */
    public static LoginController create(NoxActivity activity) {
        Logger.info(TAG, "loginController new Instance ");
        LoginController controller = new LoginController();
        controller.activity = activity;
        controller.dialog = LoginDialog.create(controller);
        return controller;
    }

    /**
     * 展示登录页面
     */
    public final void showLogin() {
        // The tag lookup finds any LoginDialog added under that name, which may be a dialog from
        // another controller instance.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(dialog.getClass().getName());
        if (fragment != null && fragment instanceof LoginDialog) {
            Logger.debug(TAG, "onShowLogin popStack!");
            try {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named with the LoginDialog
                // class name is popped together with every entry above it.
                activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), 1);
            } catch (IllegalStateException ise) {
                //后台提交异常 忽略处理
                Logger.debug(TAG, ise.getMessage());
            }
        } else {
            Logger.debug(TAG, "onShowLogin new!");
            FragmentNavigator.showDialog(activity, dialog);
        }
    }

    /**
     * 展示登录页面，并设定账号信息
     *
     * @param entity 账号信息
     */
    public final void showLoginWithUser(KSUserEntity entity) {
        // On every call, the current call stack is written to the error log.
        Log.e(TAG, "onshowLogin---entity--->" + Log.getStackTraceString(new Throwable()));
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(dialog.getClass().getName());
        if (fragment != null && fragment instanceof LoginDialog) {
            Logger.debug(TAG, "onShowLogin popStack!");
            ((LoginDialog) fragment).getUserInfo().setUser(entity);
            try {
                activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), 1);
            } catch (IllegalStateException ise) {
                //后台提交异常 忽略处理
                Logger.debug(TAG, ise.getMessage());
            }
        } else {
            Logger.debug(TAG, "onShowLogin new!");
            // The user is set before showDialog, so the new dialog has the account when it first
            // appears.
            dialog.getUserInfo().setUser(entity);
            FragmentNavigator.showDialog(activity, dialog);
        }
    }

    /**
     * 刷新登录页面（登录）
     */
    public final void refreshLogin() {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(dialog.getClass().getName());
        if (fragment != null && fragment instanceof LoginDialog) {
            Logger.debug(TAG, "onShowLogin popStack!");
            ((LoginDialog) fragment).markInitialLaunch(true);
            try {
                activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), 1);
            } catch (IllegalStateException ise) {
                // In this method the exception's stack trace is printed, whereas the other two
                // methods send it to Logger.
                ise.printStackTrace();
            }
        } else {
            Logger.debug(TAG, "onShowLogin new!");
            FragmentNavigator.showDialog(activity, dialog);
        }
    }

    /**
     * 关闭宿主 Activity（页面容器）
     */
    public final void close() {
        activity.finish();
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
