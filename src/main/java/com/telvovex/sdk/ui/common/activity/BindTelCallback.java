package com.telvovex.sdk.ui.common.activity;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.callback.BindListener;

/**
 * 绑定手机界面的结果：交给 NoxActivity 并关闭
 */
final class BindTelCallback implements BindListener {
    private NoxActivity activity;

    BindTelCallback(NoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Result result) {
        activity.setResult(result);
        activity.finish();
    }

    @Override
    public final void onCancel() {
        activity.setResult(new Result(1145));
        activity.finish();
    }
}
