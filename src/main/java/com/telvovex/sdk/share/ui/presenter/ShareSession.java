package com.telvovex.sdk.share.ui.presenter;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSUserEntity;

/**
 * Controller of ModifyPassDialog
 */
public final class ShareSession {

    /**
     * 宿主 Activity
     */
    private NoxActivity activity;

    /**
     * 创建新的 Controller
     *
     * @param activity 页面容器
     * @return modify password controller
     */
    public static ShareSession create(NoxActivity activity) {
        ShareSession session = new ShareSession();
        session.activity = activity;
        return session;
    }

    /**
     * 展示修改密码页面
     *
     * @param user 当前账号
     */
    public final void setUser(KSUserEntity user) {
        ModifyPassDialog dialog = ModifyPassDialog.newInstance(this);
        dialog.getUserModel().setUser(user);
        FragmentNavigator.showDialog(activity, dialog);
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
