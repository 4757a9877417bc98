package com.telvovex.sdk.user.ui.controller;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSUserCheckEntity;

/**
 * 资料检测完成：仍需完善时留在提示弹窗，否则进入游戏
 */
final class CheckFinishCallback extends PageLoader<KSUserCheckEntity> {
    private final CompleteInfoController owner;

    CheckFinishCallback(CompleteInfoController owner) {
        this.owner = owner;
    }

    @Override
    public final void load() {
        if (owner.needsCompletion) {
            return;
        }
        NoxActivity activity = owner.getActivity();
        Result result = activity.getResult();
        if (result != null) {
            result.setCode(0);
        }
        activity.finish();
    }
}
