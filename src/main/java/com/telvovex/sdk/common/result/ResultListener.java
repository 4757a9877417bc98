package com.telvovex.sdk.common.result;

/**
 * 结束回调
 */
public interface ResultListener<T> extends ApiCommand<T> {
}
