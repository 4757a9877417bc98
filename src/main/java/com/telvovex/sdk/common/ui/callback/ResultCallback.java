package com.telvovex.sdk.common.ui.callback;

import com.telvovex.sdk.common.result.Result;

/**
 * 界面结束时的结果回调
 */
public interface ResultCallback extends UiCallback {

    void onFinish(Result result);
}
