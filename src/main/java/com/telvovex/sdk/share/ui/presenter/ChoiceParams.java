package com.telvovex.sdk.share.ui.presenter;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.page.OnPanelClickListener;
import com.telvovex.sdk.share.ui.view.ConfirmChoiceDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

/**
 * Controller of ConfirmChoiceDialog
 */
public class ChoiceParams {

    /**
     * 宿主 Activity
     */
    private NoxActivity activity;

    /**
     * 确认选择 dialog 实例
     */
    private ConfirmChoiceDialog dialog;

    /**
     * 创建新的 Controller
     *
     * @param activity 页面容器
     * @return choice controller
     */
    public static ChoiceParams create(NoxActivity activity) {
        ChoiceParams params = new ChoiceParams();
        params.activity = activity;
        params.dialog = ConfirmChoiceDialog.newInstance(params);
        return params;
    }

    /**
     * 展示确认选择页面
     *
     * @param title    标题
     * @param listener 确认回调
     */
    public final void show(String title, OnPanelClickListener listener) {
        dialog.getModel().setTitle(title);
        dialog.setListener(new PanelChoiceListener(listener));
        FragmentNavigator.showDialog(activity, dialog);
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final void setActivity(NoxActivity activity) {
        this.activity = activity;
    }

    public final ConfirmChoiceDialog getDialog() {
        return dialog;
    }

    public final void setDialog(ConfirmChoiceDialog dialog) {
        this.dialog = dialog;
    }
}
