/*
 * Holds the host activity and one find-password phone-input dialog, and both are set only through
 * create. showDialog swaps the currently showing dialog for the phone-input dialog. close pops the
 * top back-stack entry.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.DialogFragment;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

/**
 * controller of FindPassInputTelDialog
 */
public final class FindPassInputTelController {

    /**
     * 宿主 Activity
     */
    private NoxActivity activity;

    /**
     * 找回密码输入手机号 dialog 实例
     */
    private FindPassInputTelDialog dialog;

    /**
     * 创建新的 Controller
     *
     * @param activity 页面容器
     * @return 新的 Controller
     */
    public static FindPassInputTelController create(NoxActivity activity) {
        FindPassInputTelController controller = new FindPassInputTelController();
        controller.activity = activity;
        controller.dialog = FindPassInputTelDialog.newInstance(controller);
        return controller;
    }

    /**
     * fragment dismiss
     */
    public final void close() {
        try {
            // popBackStack only pops the topmost entry. If it throws IllegalStateException, for
            // example after the activity state has been saved, the exception is ignored and close
            // returns normally.
            activity.getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            //ignore
        }

    }

    /**
     * 用输入手机号页面替换当前Dialog
     */
    public final void showDialog(DialogFragment cur) {
        // cur is the dialog being replaced, and it is passed to swapDialog along with this
        // controller's dialog.
        FragmentNavigator.swapDialog(activity, cur, dialog);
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
