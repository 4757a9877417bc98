/*
 * Drives one BindTelGuideDialog that is used for two messages: the phone-binding guide and the
 * fast-play account details. create must build the instance, since it sets both fields. Each show
 * method writes a message and a result callback into the dialog's model and then swaps the current
 * dialog for it. Because the model is shared, each call overwrites the message and callback set by
 * any earlier call.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.DialogFragment;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.miralor.client.entity.KSUserEntity;

/**
 * 绑定手机号引导 Controller
 * 只有 Dialog 一个显示内容
 */
public final class BindTelController {

    /**
     * 宿主 Activity
     */
    private NoxActivity activity;

    /**
     * 绑定手机号引导 dialog 实例
     */
    private BindTelGuideDialog dialog;

    /**
     * 创建新的 Controller
     *
     * @param activity 页面容器
     * @return 新的 Controller
     */
    public static BindTelController create(NoxActivity activity) {
        BindTelController controller = new BindTelController();
        controller.activity = activity;
        controller.dialog = BindTelGuideDialog.newInstance(controller);
        return controller;
    }

    /**
     * 关闭宿主 Activity（页面容器）
     */
    public final void close() {
        activity.finish();
    }

    /**
     * 展示绑定手机号引导
     *
     * @param cur    当前正在展示的Dialog
     * @param result 回调
     */
    public final void showBindTelGuide(DialogFragment cur, Result<KSUserEntity> result) {
        // The string resource is found by name through ResourceHelper, not by a compiled R id.
        String msg = activity.getResources().getString(ResourceHelper.getStringId(activity, "nox_name_register_alert_msg"));
        dialog.getModel().setMessage(msg);
        dialog.getModel().setResultCallback(result);
        // cur is the dialog that is currently showing and is passed to
        // FragmentNavigator.swapDialog together with the guide dialog.
        FragmentNavigator.swapDialog(activity, cur, dialog);
    }

    /**
     * 展示快速游戏信息
     *
     * @param cur    当前正在展示的Dialog
     * @param entity 用户信息
     * @param result 绑定回调
     */
    public final void showFastPlay(DialogFragment cur, KSUserEntity entity, Result<KSUserEntity> result) {
        // A null user name or password becomes an empty string, because String.format would
        // otherwise print the word "null" into the message.
        String account = entity.getUserName() == null ? "" : entity.getUserName();
        String pwd = entity.getPassword() == null ? "" : entity.getPassword();
        // The account and the password are passed to the resource's format string in that order.
        String msg = String.format(activity.getResources().getString(ResourceHelper.getStringId(activity, "nox_fast_play_alert_msg")), account, pwd);
        dialog.getModel().setMessage(msg);
        dialog.getModel().setResultCallback(result);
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
