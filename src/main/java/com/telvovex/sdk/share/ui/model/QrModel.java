package com.telvovex.sdk.share.ui.model;

/**
 * 二维码下载页数据
 */
public final class QrModel {
}
