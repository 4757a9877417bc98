package com.telvovex.sdk.common.result;

/**
 * 结束回调
 */
public interface ApiCommand<T> {

    void finish(Result<T> result);
}
