package com.telvovex.sdk.share.ui.view;

/**
 * 网页界面响应 JS 桥 ({@link WebAppInterface}) 与返回键的回调
 */
public interface PageCallback {

    void handleAction(String targetUrl, String title);

    void handleMessage(String url, String title);

    void onShown();

    void onHidden();

    void onBackPressed();

    void handleWebViewBack();

    void closePage();
}
