package com.telvovex.sdk.common.ui.callback;

import com.telvovex.sdk.common.result.Result;

/**
 * 绑定手机结果监听
 */
public interface BindListener {

    void onSuccess(Result result);

    void onCancel();
}
