package com.telvovex.sdk.common.callback;

import com.telvovex.sdk.common.response.Response;

/**
 * 请求结果回调
 */
public interface ResultCallback<T> {

    void onSuccess(Response<T> response);

    void onFailure(Response<T> response);
}
