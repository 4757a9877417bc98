/*
 * Holds the host activity and one register dialog, and both are set only through create.
 * showRegister swaps the currently showing dialog for the register dialog. close pops only the top
 * back-stack entry, while finish ends the whole host activity.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.DialogFragment;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

/**
 * Controller of RegisterDialog
 */
public final class RegisterController {

    /**
     * 宿主 Activity
     */
    private NoxActivity activity;

    /**
     * register dialog 实例
     */
    private RegisterDialog dialog;

    /**
     * 创建新的 Controller
     *
     * @param activity 页面容器
     * @return register controller
     */
    public static RegisterController create(NoxActivity activity) {
        RegisterController controller = new RegisterController();
        controller.activity = activity;
        controller.dialog = RegisterDialog.create(controller);
        return controller;
    }

    /**
     * fragment dismiss
     */
    public final void close() {
        try {
            // Only the topmost entry is popped. An IllegalStateException, such as one thrown after
            // the state has been saved, is ignored.
            activity.getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            //ignore
        }

    }

    /**
     * 用注册页面替换当前Dialog
     */
    public final void showRegister(DialogFragment cur) {
        // cur is the dialog being replaced, and it is passed to FragmentNavigator.swapDialog
        // together with the register dialog.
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

    /**
     * 关闭宿主 Activity（页面容器）
     */
    public final void finish() {
        // Unlike close, this ends the host activity and not just the top back-stack entry.
        activity.finish();
    }
}
