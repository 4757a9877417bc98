package com.telvovex.sdk.noxpay.ui.action;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.noxpay.ui.view.ExitDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

/**
 * 退出对话框的事件接口：退出游戏 0，返回游戏 4101
 */
public class ExitCallback {

    private NoxActivity activity;

    public static ExitCallback create(NoxActivity activity) {
        ExitCallback callback = new ExitCallback();
        callback.activity = activity;
        return callback;
    }

    public final void show() {
        FragmentNavigator.showDialog(activity, ExitDialog.newInstance(this));
    }

    public final void quitGame() {
        activity.setResult(new Result(0));
        activity.finish();
    }

    public final void returnToGame() {
        activity.setResult(new Result(4101));
        activity.finish();
    }
}
