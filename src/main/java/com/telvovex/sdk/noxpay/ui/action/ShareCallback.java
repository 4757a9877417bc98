package com.telvovex.sdk.noxpay.ui.action;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.callback.BindListener;
import com.miralor.client.entity.KSUserEntity;

/**
 * 用户中心绑定手机的结果：成功后显示新手机号
 */
final class ShareCallback implements BindListener {

    private UserCenterPresenter presenter;

    ShareCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Result result) {
        KSUserEntity user = (KSUserEntity) result.getObject();
        presenter.fragment.getModel().getUser().setTelephone(user.getTelephone());
        presenter.fragment.showUserInfo();
    }

    @Override
    public final void onCancel() {
    }
}
