package com.telvovex.sdk.common.callback;

/**
 * 带参数的回调
 */
public interface ParamsCallback<P, R> {

    R accept(P... params);
}
