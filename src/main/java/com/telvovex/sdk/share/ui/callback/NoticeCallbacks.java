package com.telvovex.sdk.share.ui.callback;

/**
 * 公告网页加载结果回调
 */
public interface NoticeCallbacks {

    void onLoadSucceeded();

    void onLoadFailed();
}
