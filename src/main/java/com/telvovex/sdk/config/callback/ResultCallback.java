package com.telvovex.sdk.config.callback;

import com.telvovex.sdk.common.result.ResultListener;

/**
 * 结果回调
 */
public interface ResultCallback<T> extends ResultListener<T> {
}
