package com.telvovex.sdk.share.ui.presenter;

import com.telvovex.sdk.common.ui.callback.BindListener;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

/**
 * Controller of BindTelDialog
 */
public final class BindParams {

    /**
     * 宿主 Activity
     */
    private NoxActivity activity;

    /**
     * 创建新的 Controller
     *
     * @param activity 页面容器
     * @return bind controller
     */
    public static BindParams create(NoxActivity activity) {
        BindParams params = new BindParams();
        params.activity = activity;
        return params;
    }

    /**
     * 展示绑定手机号页面
     *
     * @param text     页面上的提示文字
     * @param listener 绑定结果回调
     */
    public final void showMessage(String text, BindListener listener) {
        BindTelDialog dialog = BindTelDialog.newInstance(this);
        dialog.getModel().setAlertMessage(text);
        dialog.setListener(listener);
        FragmentNavigator.showDialog(activity, dialog);
    }

    /**
     * 展示没有提示文字的绑定手机号页面
     *
     * @param listener 绑定结果回调
     */
    public final void bind(BindListener listener) {
        showMessage(null, listener);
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
