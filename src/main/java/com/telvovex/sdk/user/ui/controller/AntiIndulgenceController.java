/*
 * Shows the anti-indulgence dialog inside a NoxActivity and can close that activity. create has to
 * be used to build an instance, because it is the only place that sets activity and dialog.
 * showAntiIndulgence reuses a dialog already in the fragment manager when one is found by tag.
 * Otherwise it fills in its own dialog and shows it.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.Fragment;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.AntiIndulgenceDialog;
import com.telvovex.sdk.utils.Logger;

/**
 * 防沉迷 Controller
 * 只有 Dialog 一个显示内容
 */
public final class AntiIndulgenceController {

    /**
     * 打印 log 时使用的 tag
     */
    private static final String TAG = LoginController.class.getName();

    /**
     * 宿主 Activity
     */
    private NoxActivity activity;

    /**
     * 防沉迷 Dialog 实例
     */
    private AntiIndulgenceDialog dialog;

    /**
     * 创建新的 Controller
     *
     * @param activity 页面容器
     * @return 新的 Controller
     */
    public static AntiIndulgenceController create(NoxActivity activity) {
        Logger.info(TAG, "loginController new Instance ");
        AntiIndulgenceController controller = new AntiIndulgenceController();
        controller.activity = activity;
        controller.dialog = AntiIndulgenceDialog.newInstance(controller);
        return controller;
    }

    /**
     * 关闭宿主 Activity（页面容器）
     */
    public final void close() {
        activity.finish();
    }

    /**
     * 展示防沉迷页面
     *
     * @param tips 文字内容
     */
    public final void showAntiIndulgence(String tips) {
        // The lookup key is the dialog's class name, so any AntiIndulgenceDialog added under that
        // tag is found, not only this controller's instance.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(dialog.getClass().getName());
        if (fragment != null && fragment instanceof AntiIndulgenceDialog) {
            Logger.debug(TAG, "onShowLogin popStack!");
            ((AntiIndulgenceDialog) fragment).getTipsProvider().setTips(tips);
            try {
                // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named with the
                // dialog class name is popped together with everything above it. An
                // IllegalStateException is only logged.
                activity.getFragmentManager().popBackStackImmediate(AntiIndulgenceDialog.class.getName(), 1);
            } catch (IllegalStateException e) {
                // 后台提交异常
                Logger.debug(TAG, e.getMessage());
            }
        } else {
            Logger.debug(TAG, "onShowAntiIndulgence");
            // The tips are written before the dialog is shown, so they are already in place when
            // it appears.
            dialog.getTipsProvider().setTips(tips);
            FragmentNavigator.showDialog(activity, dialog);
        }
    }
}
