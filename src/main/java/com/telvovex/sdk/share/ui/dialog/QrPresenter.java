package com.telvovex.sdk.share.ui.dialog;

/**
 * QR 下载页面的 Presenter。页面（QrDownloadFragment）只创建它，不调用任何成员。
 */
public final class QrPresenter
{
}
