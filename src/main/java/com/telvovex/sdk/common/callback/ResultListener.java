package com.telvovex.sdk.common.callback;

import com.telvovex.sdk.common.result.Result;

/**
 * 在线时长上报监听
 */
public interface ResultListener<T> {

    void onStart();

    void onSuccess(Result<T> result);

    void onFinish();

    void onFailure(Result<T> result);
}
