package com.telvovex.lib.common.callback;

import com.telvovex.lib.common.ApiResponse;

/**
 * 请求结果回调
 */
public interface ResultCallback<V> {

    void onSuccess(ApiResponse<V> response);

    void onError(ApiResponse<V> response);
}
